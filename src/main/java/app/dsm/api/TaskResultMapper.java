/*
 * RxJava function that maps a DsTaskActionResponse to a Completable. The Completable runs
 * TaskResponseCheckCallable on subscription, so a failed check surfaces as onError.
 */
package app.dsm.api;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import sk.ixbevel.dsmanager.sdk.model.DsTaskActionResponse;

public final class TaskResultMapper<T, R> implements Function<Object, Completable> {
   public static final TaskResultMapper INSTANCE = new TaskResultMapper<>();

   @Override
   public Completable apply(Object value) {
      // Any other input type fails here with ClassCastException.
      DsTaskActionResponse result = (DsTaskActionResponse) value;
      TaskResponseCheckCallable check = new TaskResponseCheckCallable<>(result);
      return Completable.fromCallable(check);
   }
}
