/*
 * Handles a click on one item by forwarding its File to the owning adapter's callback. The
 * callback is read at click time, so one set later still applies; with no callback, a click does
 * nothing.
 */
package app.files;

import android.view.View;

import app.dialog.FileCallback;

import java.io.File;

public final class FileClickListener implements View.OnClickListener {
   public final FilesAdapter owner;
   public final File file;

   public FileClickListener(FilesAdapter owner, File file) {
      this.owner = owner;
      this.file = file;
   }

   public final void onClick(View v) {
      FileCallback callback = this.owner.callback;
      if(callback != null) {
         callback.onFileSelected(this.file);
      }

   }
}
