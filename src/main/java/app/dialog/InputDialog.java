/*
 * Shows an AlertDialog holding one text field, prefilled from initialText, and hands the field's
 * text to onConfirm when OK is pressed. Cancel runs cancelListener, which by default does nothing.
 * A caller may change title, initialText or cancelListener through the public fields before
 * calling show, which reads them only at that moment.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.androidvip.ddgui.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InputDialog {
   public final Activity activity;
   public String title;
   public final Function1<? super String, Unit> onConfirm;
   public DialogInterface.OnClickListener cancelListener;
   public String initialText;

   public final void show() {

        // Nothing is shown for an activity that is already finishing.
        if (activity.isFinishing()) {

            return;

        } else {

            LayoutInflater inflater = activity.getLayoutInflater();
            EditText input = null;
            View layout = inflater.inflate(R.layout.dialog_input, null);

            if (layout != null) {

                input = (EditText)layout.findViewById(R.id.dialogTextInput);
            }

            if (input != null) {

                String text = this.initialText;

                // A null initialText becomes an empty string, so setText always gets a non-null
                // value.
                if (text == null) {

                    text = "";

                }

                input.setText((CharSequence)text);
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

            // title and custom view are set on the builder
            builder.setTitle(this.title);
            builder.setView(layout);

            // Copied into a final local so the anonymous OK listener can capture it; it stays null
            // if the layout or the field lookup gave nothing.
            final EditText confirmedInput = input;
            builder.setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {

                    // The text is read when OK is pressed, not when the dialog opens, so edits the
                    // user makes in between are included.
                    onConfirm.invoke(String.valueOf(confirmedInput != null ? confirmedInput.getText() : null));

                }
            }));

            builder.setNegativeButton(android.R.string.cancel, this.cancelListener);
            builder.create().show();
        }

   }

   public InputDialog(Activity activity, Function1<? super String, Unit> onConfirm) {
      this.activity = activity;
      this.onConfirm = onConfirm;
      this.title = "Edit";
      this.initialText = "";
      // The shared no-op listener is the default, so Cancel only dismisses the dialog unless a
      // caller sets something else.
      this.cancelListener = NoOpClickListener.INSTANCE;
   }


}
