/*
 * Callable that checks a task action response, returning Unit or throwing DsErrorException with
 * the response's error or a default one.
 */
package app.dsm.api;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import app.control.error.DsErrorException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import sk.ixbevel.dsmanager.sdk.model.DsTaskActionResponse;
import sk.ixbevel.dsmanager.sdk.model.abs.DsError;

public final class TaskResponseCheckCallable<V> implements Callable<Object> {
   public final DsTaskActionResponse response;

   // Passes when the response succeeded and has no result list or at least one successful result.
   @Override
   public Object call() {
      if (Intrinsics.areEqual(this.response.getSuccess(), Boolean.TRUE)) {
         DsTaskActionResponse.Data data = this.response.getData();
         if (data == null) {
            return Unit.INSTANCE;
         }

         List<DsTaskActionResponse.Result> results = data.getResult();
         if (results == null) {
            return Unit.INSTANCE;
         }

         boolean anySucceeded = false;
         // An empty result list leaves anySucceeded false, so a successful response with [] still
         // throws.
         if (!results.isEmpty()) {
            Iterator<DsTaskActionResponse.Result> iterator = results.iterator();

            while(iterator.hasNext()) {
               // The loop stops at the first result whose success is TRUE. For example, results
               // [false, null, true] pass, while [false, null] fail.
               if (Intrinsics.areEqual(iterator.next().getSuccess(), Boolean.TRUE)) {
                  anySucceeded = true;
                  break;
               }
            }
         }

         if (anySucceeded) {
            return Unit.INSTANCE;
         }
      }

      // This is reached when the top-level success is not TRUE or no result succeeded. Only the
      // top-level error is used, never a per-result one.
      DsError error = this.response.getError();
      if (error == null) {
         error = new DsError();
      }

      throw new DsErrorException(error);
   }

   public TaskResponseCheckCallable(DsTaskActionResponse response) {
      this.response = response;
   }
}
