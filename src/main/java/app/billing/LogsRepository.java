/*
 * Holds a LiveData for server logs and fills it from one logs request with fixed arguments.
 */
package app.billing;

import sk.ixbevel.dsmanager.sdk.model.DsLogs;

import androidx.lifecycle.MutableLiveData;
import app.billing.model.Resource;
import io.reactivex.disposables.Disposable;
import app.dsm.api.DsManagerApi;
import app.billing.util.ViewBindingsKt;

public final class LogsRepository {
    public final DsManagerApi api;
    public final MutableLiveData<Resource<DsLogs.Data>> logs;


    /**
     * Passes Level.UNDEFINED, 0 and 100 to getLogs, wraps the result as a Resource stream on the
     * shared schedulers, and writes each value into logs until the returned Disposable is
     * disposed.
     */
    public final Disposable observeLogs() {
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.applyObservableSchedulers(ViewBindingsKt.toResourceObservable(this.api.getLogs(DsLogs.Level.UNDEFINED, 0, 100))), this.logs);

    }

    public LogsRepository(DsManagerApi api) {
        this.api = api;
        this.logs = new MutableLiveData<>();
    }
}
