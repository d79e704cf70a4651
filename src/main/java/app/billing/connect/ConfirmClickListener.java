/*
 * Wraps a Kotlin no-argument callback as a dialog button listener, running it on every click
 * whatever the dialog or button.
 */
package app.billing.connect;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
   public final Function0 onConfirm;

   public ConfirmClickListener(Function0 onConfirm) {
      this.onConfirm = onConfirm;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.onConfirm.invoke();
   }
}
