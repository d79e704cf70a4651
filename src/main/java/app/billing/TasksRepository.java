package app.billing;

import sk.ixbevel.dsmanager.sdk.model.DsTasks;

import app.billing.model.Resource;
import app.dsm.api.DsManagerApi;
import app.billing.util.ViewBindingsKt;

public final class TasksRepository {
    public final DsManagerApi api;
    public final f.q.z<Resource<DsTasks.Data>> tasks;

    public TasksRepository(DsManagerApi api) {
        this.api = api;
        this.tasks = new f.q.z<>();
    }

    public final k.a.r.b observeTasks() {
        // getTasks always receives 0 and 100. Each result is passed through the io and main
        // helpers into tasks.
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.observeOnMainFlowable(ViewBindingsKt.toFlowableOnIo(this.api.getTasks(0, 100))), this.tasks);

    }
}
