/*
 * Holds LiveData for storage info and for USB storage, and binds the storage-info request to the
 * first of them.
 */
package app.billing;

import sk.ixbevel.dsmanager.sdk.model.DsExternalUsbStorage;
import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo;

import androidx.lifecycle.MutableLiveData;
import app.billing.model.Resource;
import io.reactivex.disposables.Disposable;
import app.dsm.api.DsManagerApi;
import app.billing.util.ViewBindingsKt;

public final class StorageRepository {
    public final DsManagerApi api;
    public final MutableLiveData<Resource<DsStorageInfo.Data>> storageInfo;
    public final MutableLiveData<Resource<DsExternalUsbStorage.Data>> usbStorage;

    public StorageRepository(DsManagerApi api) {
        this.api = api;
        this.storageInfo = new MutableLiveData<>();
        this.usbStorage = new MutableLiveData<>();
    }

    /**
     * Wraps getStorageInfo() as a Resource stream, applies the shared schedulers and writes each
     * value into storageInfo; usbStorage is not written here, and the returned Disposable stops
     * the binding.
     */
    public final Disposable observeStorage() {
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.applyObservableSchedulers(ViewBindingsKt.toResourceObservable(this.api.getStorageInfo())), this.storageInfo);
    }
}
