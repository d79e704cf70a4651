package app.dsm.api;

import io.reactivex.functions.Function;
import sk.ixbevel.dsmanager.sdk.model.DsTaskActionResponse;

public final class TaskResultMapper<T, R> implements Function {
   public static final TaskResultMapper INSTANCE = new TaskResultMapper<>();

   @Override
   public Object apply(Object value) {
      DsTaskActionResponse result = (DsTaskActionResponse) value;
      TaskResponseCheckCallable check = new TaskResponseCheckCallable<>(result);
      return new k.a.u.e.a.f_2(check);
   }
}
