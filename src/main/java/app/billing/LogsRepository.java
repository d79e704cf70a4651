package app.billing;

import sk.ixbevel.dsmanager.sdk.model.DsLogs;

import app.billing.model.Resource;
import app.dsm.api.DsManagerApi;
import app.billing.util.ViewBindingsKt;

public final class LogsRepository {
    public final DsManagerApi api;
    public final f.q.z<Resource<DsLogs.Data>> logs;


    public final k.a.r.b observeLogs() {
        // Sends UNDEFINED, 0 and 100 on every request. Each result is fed into logs through
        // observeLiveData.
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.observeOnMainFlowable(ViewBindingsKt.toFlowableOnIo(this.api.getLogs(DsLogs.Level.UNDEFINED, 0, 100))), this.logs);

    }

    public LogsRepository(DsManagerApi api) {
        this.api = api;
        this.logs = new f.q.z<>();
    }
}
