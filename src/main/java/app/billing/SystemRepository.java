package app.billing;

import sk.ixbevel.dsmanager.sdk.model.DsSystemInfo;
import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus;
import sk.ixbevel.dsmanager.sdk.model.DsUps;

import app.billing.model.Resource;
import app.dsm.api.DsManagerApi;
import app.billing.util.ViewBindingsKt;

public final class SystemRepository {
    public final DsManagerApi api;
    public final f.q.z<Resource<DsSystemInfo.Data>> systemInfo;
    public final f.q.z<Resource<DsSystemStatus.Data>> systemStatus;
    public final f.q.z<Resource<DsUps.Data>> ups;

    public final k.a.r.b observeSystem() {
        // Only systemStatus is fed by this pipeline. systemInfo, systemStatus and ups are all
        // created with no argument in the constructor.
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.observeOnMainFlowable(ViewBindingsKt.toFlowableOnIo(this.api.getSystemStatus())), this.systemStatus);
    }

    public SystemRepository(DsManagerApi api) {
        this.api = api;
        this.systemInfo = new f.q.z<>();
        this.systemStatus = new f.q.z<>();
        this.ups = new f.q.z<>();
    }
}
