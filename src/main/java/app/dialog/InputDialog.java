package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import com.androidvip.ddgui.R;

import e.b.k.g;

import f.i;
import f.m.a.l;

/**
 * Shows a dialog with one text field. OK passes the field's text to onConfirm, and Cancel runs
 * cancelListener.
 */
public final class InputDialog {
   public final Activity activity;
   public String title;
   public final l<String, i> onConfirm;
   public DialogInterface.OnClickListener cancelListener;
   public String initialText;

   public final void show() {

        // A finishing activity can no longer host a dialog, so nothing is shown then.
        if (activity.isFinishing()) {

            return;

        } else {

            LayoutInflater inflater = activity.getLayoutInflater();
            EditText input = null;
            View layout = inflater.inflate(R.layout.dialog_input, null);

            // If inflation gives no layout, input stays null and no initial text is set.
            if (layout != null) {

                input = (EditText)layout.findViewById(R.id.dialogTextInput);
            }

            if (input != null) {

                String text = this.initialText;

                // A null initialText shows as an empty field.
                if (text == null) {

                    text = "";

                }

                input.setText((CharSequence)text);
            }


            g.a builder = new g.a(this.activity);

            // title, custom view and cancel button are written straight into the builder's params
            AlertController.b params = builder.a;
            params.f = this.title;
            params.t = layout;
            params.s = 0;
            params.u = false;

            // This final copy lets the OK listener read the field after show has returned.
            final EditText confirmedInput = input;
            builder.a(android.R.string.ok, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {

                    // The text is read when OK is clicked, not when the dialog opens.
                    onConfirm.b(String.valueOf(confirmedInput != null ? confirmedInput.getText() : null));

                }
            }));

            // Cancel uses the platform cancel string and the cancelListener in place at show time.
            // Setting the field later does not affect a dialog already shown.
            params.k = params.a.getText(android.R.string.cancel);
            params.l = this.cancelListener;
            builder.a().show();
        }

   }

   /**
    * The defaults are title "Edit", empty text and a cancel listener that does nothing. Callers
    * change the public fields before calling show.
    */
   public InputDialog(Activity activity, l<? super String, i> onConfirm) {
      this.activity = activity;
      this.onConfirm = (l<String, i>)onConfirm;
      this.title = "Edit";
      this.initialText = "";
      this.cancelListener = NoOpClickListener.INSTANCE;
   }


}
