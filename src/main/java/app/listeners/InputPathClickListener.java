/*
 * Opens a PickFileDialog for the main activity and writes the chosen file's absolute path into the
 * inputPath text field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.dialog.PickFileDialog;
import app.extensions.ViewIds;

import com.androidvip.ddgui.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class InputPathClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public InputPathClickListener(MainActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      // A one-argument Kotlin function, hence the arity 1 passed to super, given to the dialog as
      // its result callback; it reaches the activity through the enclosing listener.
      final class SetInputPath extends Lambda implements Function1 {
         public SetInputPath() {
            super(1);
         }

         public Object invoke(Object var1) {
            // The argument is cast to File, so a value of any other type would throw
            // ClassCastException here.
            File it = (File)var1;

            ((EditText)InputPathClickListener.this.activity.findCachedViewById(ViewIds.inputPath)).setText((CharSequence)it.getAbsolutePath());

            return Unit.INSTANCE;
         }
      }
      // The dialog instance is not stored; this listener keeps no reference to it.
      new PickFileDialog(this.activity, new SetInputPath());
   }
}
