/*
 * Keeps LiveData holders for the current connection and the user, and binds the API's
 * current-connection request to the connection holder.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.disposables.Disposable;

import sk.ixbevel.dsmanager.sdk.model.DsCurrentConnection;
import sk.ixbevel.dsmanager.sdk.model.DsUser;

import app.billing.model.Resource;
import app.dsm.api.DsManagerApi;
import app.billing.util.ViewBindingsKt;

public final class ConnectionRepository {
    public final DsManagerApi api;
    public final MutableLiveData<Resource<DsCurrentConnection.Data>> currentConnection;
    public final MutableLiveData<Resource<DsUser.Data>> user;


    /**
     * Wraps getCurrentConnection() as a Resource stream, applies the shared schedulers and pushes
     * each value into currentConnection; disposing the returned Disposable ends the binding.
     */
    public final Disposable observeConnection() {
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.applyObservableSchedulers(ViewBindingsKt.toResourceObservable(this.api.getCurrentConnection())), this.currentConnection);
    }

    public ConnectionRepository(DsManagerApi api) {
        this.api = api;
        this.currentConnection = new MutableLiveData<>();
        this.user = new MutableLiveData<>();
    }
}
