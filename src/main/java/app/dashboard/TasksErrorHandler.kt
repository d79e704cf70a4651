/*
 * On a failed tasks load, empties tasks in the observer's dashboard state and stores the error as
 * an Event.
 */
package app.dashboard

import app.billing.model.Event
import sk.ixbevel.dsmanager.sdk.model.DsTasks

internal class TasksErrorHandler(private val observer: DashboardViewModel.TasksObserver<*>) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        observer.liveData.value =
            observer.liveData.value?.copy(tasks = DsTasks.Data(), error = Event(e))
    }
}
