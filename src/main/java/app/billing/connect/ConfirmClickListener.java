package app.billing.connect;

import android.content.DialogInterface;

import m.w.b.a;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
   public final a onConfirm;

   public ConfirmClickListener(a onConfirm) {
      this.onConfirm = onConfirm;
   }

   /**
    * Runs the stored callback for any button. The which index is never checked.
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.onConfirm.h();
   }
}
