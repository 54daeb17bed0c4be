/*
 * A stateless dialog click listener that ignores every click; InputDialog uses its single INSTANCE
 * as the default cancel action.
 */
package app.dialog;

import android.content.DialogInterface;

public final class NoOpClickListener implements android.content.DialogInterface.OnClickListener {
   public static final NoOpClickListener INSTANCE;

   public final void onClick(DialogInterface dialog, int which) {
   }

   static {
      INSTANCE = new NoOpClickListener();
   }

}
