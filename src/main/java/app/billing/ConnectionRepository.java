package app.billing;

import sk.ixbevel.dsmanager.sdk.model.DsCurrentConnection;
import sk.ixbevel.dsmanager.sdk.model.DsUser;

import app.billing.model.Resource;
import app.dsm.api.DsManagerApi;
import app.billing.util.ViewBindingsKt;

public final class ConnectionRepository {
    public final DsManagerApi api;
    public final f.q.z<Resource<DsCurrentConnection.Data>> currentConnection;
    public final f.q.z<Resource<DsUser.Data>> user;


    public final k.a.r.b observeConnection() {
        // Only currentConnection is fed by this pipeline. user is created alongside it with no
        // argument.
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.observeOnMainFlowable(ViewBindingsKt.toFlowableOnIo(this.api.getCurrentConnection())), this.currentConnection);
    }

    public ConnectionRepository(DsManagerApi api) {
        this.api = api;
        this.currentConnection = new f.q.z<>();
        this.user = new f.q.z<>();
    }
}
