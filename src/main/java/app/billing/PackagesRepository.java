package app.billing;

import sk.ixbevel.dsmanager.sdk.model.DsPackages;

import app.billing.model.Resource;
import app.dsm.api.DsManagerApi;
import app.billing.util.ViewBindingsKt;

public final class PackagesRepository {
    public final DsManagerApi api;
    public final f.q.z<Resource<DsPackages.Data>> packages;

    public final k.a.r.b observePackages() {
        // getPackages is always called with true. Each result goes through the io and main helpers
        // into packages.
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.observeOnMainFlowable(ViewBindingsKt.toFlowableOnIo(this.api.getPackages(true))), this.packages);
    }

    public PackagesRepository(DsManagerApi api) {
        this.api = api;
        this.packages = new f.q.z<>();
    }
}
