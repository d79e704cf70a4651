/*
 * Holds a LiveData for the server's packages and binds one packages request to it.
 */
package app.billing;

import sk.ixbevel.dsmanager.sdk.model.DsPackages;

import androidx.lifecycle.MutableLiveData;
import app.billing.model.Resource;
import io.reactivex.disposables.Disposable;
import app.dsm.api.DsManagerApi;
import app.billing.util.ViewBindingsKt;

public final class PackagesRepository {
    public final DsManagerApi api;
    public final MutableLiveData<Resource<DsPackages.Data>> packages;

    /**
     * Calls getPackages with true, wraps the result as a Resource stream on the shared schedulers
     * and forwards each value into packages; disposing the returned Disposable ends this.
     */
    public final Disposable observePackages() {
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.applyObservableSchedulers(ViewBindingsKt.toResourceObservable(this.api.getPackages(true))), this.packages);
    }

    public PackagesRepository(DsManagerApi api) {
        this.api = api;
        this.packages = new MutableLiveData<>();
    }
}
