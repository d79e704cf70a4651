/*
 * Callable that returns Unit only when the success flag is exactly TRUE; a null or false flag
 * throws DsErrorException.
 */
package app.dsm.api;

import java.util.concurrent.Callable;

import app.control.error.DsErrorException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import sk.ixbevel.dsmanager.sdk.model.DsSuccessErrorInfo;
import sk.ixbevel.dsmanager.sdk.model.abs.DsError;

public final class SuccessCheckCallable<V> implements Callable<Object> {
   public final DsSuccessErrorInfo info;

   @Override
   public Object call() {
      if (Intrinsics.areEqual(this.info.getSuccess(), Boolean.TRUE)) {
         return Unit.INSTANCE;
      } else {
         DsError error = this.info.getError();
         // The failure is always thrown, even when the server sent no error details.
         if (error == null) {
            // DsError with all constructor arguments defaulted
            error = new DsError();
         }

         throw new DsErrorException(error);
      }
   }

   public SuccessCheckCallable(DsSuccessErrorInfo info) {
      this.info = info;
   }
}
