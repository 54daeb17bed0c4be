/*
 * Receives the File a user picked; FileClickListener calls it once per click on an entry.
 */
package app.dialog;

import java.io.File;

public interface FileCallback {
   void onFileSelected(File file);
}
