package app.control.parse;

import sk.ixbevel.dsmanager.sdk.model.abs.DsError;

public interface ApiResult<T> {
   Boolean getSuccess();

   T getData();

   DsError getError();
}
