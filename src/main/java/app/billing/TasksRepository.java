/*
 * Holds a LiveData for the task list and binds one tasks request to it.
 */
package app.billing;

import sk.ixbevel.dsmanager.sdk.model.DsTasks;

import androidx.lifecycle.MutableLiveData;
import app.billing.model.Resource;
import io.reactivex.disposables.Disposable;
import app.dsm.api.DsManagerApi;
import app.billing.util.ViewBindingsKt;

public final class TasksRepository {
    public final DsManagerApi api;
    public final MutableLiveData<Resource<DsTasks.Data>> tasks;

    public TasksRepository(DsManagerApi api) {
        this.api = api;
        this.tasks = new MutableLiveData<>();
    }

    /**
     * Calls getTasks with 0 and 100, wraps the result as a Resource stream on the shared
     * schedulers, and writes each value into tasks until disposed.
     */
    public final Disposable observeTasks() {
        return ViewBindingsKt.observeLiveData(ViewBindingsKt.applyObservableSchedulers(ViewBindingsKt.toResourceObservable(this.api.getTasks(0, 100))), this.tasks);

    }
}
