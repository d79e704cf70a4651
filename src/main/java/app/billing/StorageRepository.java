package app.billing;

import sk.ixbevel.dsmanager.sdk.model.DsExternalUsbStorage;
import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo;

import app.billing.model.Resource;
import app.dsm.api.DsManagerApi;
import app.billing.util.ViewBindingsKt;

public final class StorageRepository {
    public final DsManagerApi api;
    public final f.q.z<Resource<DsStorageInfo.Data>> storageInfo;
    public final f.q.z<Resource<DsExternalUsbStorage.Data>> usbStorage;

    public StorageRepository(DsManagerApi api) {
        this.api = api;
        this.storageInfo = new f.q.z<>();
        this.usbStorage = new f.q.z<>();
    }

    /**
     * Only storageInfo is fed by this pipeline. usbStorage and storageInfo are both created with
     * no argument in the constructor.
     */
    public final k.a.r.b observeStorage() {
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.observeOnMainFlowable(ViewBindingsKt.toFlowableOnIo(this.api.getStorageInfo())), this.storageInfo);
    }
}
