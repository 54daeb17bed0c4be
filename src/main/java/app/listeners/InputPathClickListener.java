package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.dialog.PickFileDialog;
import app.extensions.ViewIds;

import com.androidvip.ddgui.activities.MainActivity;

import f.i;
import f.m.a.l;
import f.m.b.e_2;

import java.io.File;

/**
 * Opens a file picker and writes the absolute path of the chosen file into the inputPath field.
 */
public final class InputPathClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public InputPathClickListener(MainActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      final class SetInputPath extends e_2 implements l {
         public SetInputPath() {
            super(1);
         }

         /**
          * Each pick replaces the field's whole text. A null file would throw here.
          */
         public Object b(Object var1) {
            File it = (File)var1;

            ((EditText)InputPathClickListener.this.activity.findCachedViewById(ViewIds.inputPath)).setText((CharSequence)it.getAbsolutePath());

            return i.a;
         }
      }
      // No reference to the picker is kept. SetInputPath is its only link back to this listener.
      new PickFileDialog(this.activity, new SetInputPath());
   }
}
