/*
 * Writes the loaded storage info into a copy of the observer's dashboard state, leaving other
 * fields untouched.
 */
package app.dashboard

import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo

internal class StorageSuccessHandler(private val observer: DashboardViewModel.StorageObserver<*>) :
    (DsStorageInfo.Data) -> Unit {
    override fun invoke(data: DsStorageInfo.Data) {
        observer.liveData.value = observer.liveData.value?.copy(storageInfo = data)
    }
}
