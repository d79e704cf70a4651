/*
 * Replaces tasks in a copy of the observer's dashboard state; a null state stays null.
 */
package app.dashboard

import sk.ixbevel.dsmanager.sdk.model.DsTasks

internal class TasksSuccessHandler(private val observer: DashboardViewModel.TasksObserver<*>) :
    (DsTasks.Data) -> Unit {
    override fun invoke(data: DsTasks.Data) {
        observer.liveData.value = observer.liveData.value?.copy(tasks = data)
    }
}
