/*
 * On a failed storage load, resets storageInfo to an empty DsStorageInfo.Data and stores the error
 * as an Event.
 */
package app.dashboard

import app.billing.model.Event
import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo

internal class StorageErrorHandler(private val observer: DashboardViewModel.StorageObserver<*>) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        observer.liveData.value =
            observer.liveData.value?.copy(storageInfo = DsStorageInfo.Data(), error = Event(e))
    }
}
