/*
 * Serves as an RxJava Function<Throwable, DsSystemInfo.Data>, so any error becomes a new empty
 * Data and the error itself is dropped. The shared instance keeps no state.
 */
package app.billing;

import io.reactivex.functions.Function;

import sk.ixbevel.dsmanager.sdk.model.DsSystemInfo;

/**
 * Stands in for system info that could not be loaded: empty data, so the saved model stays null.
 */
public final class SystemInfoFallback implements Function<Throwable, DsSystemInfo.Data> {
    public static final SystemInfoFallback instance = new SystemInfoFallback();

    @Override
    public DsSystemInfo.Data apply(Throwable throwable) {
        return new DsSystemInfo.Data();
    }
}
