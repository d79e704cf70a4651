/*
 * On a failed packages load, replaces packages with an empty DsPackages.Data and wraps the error
 * in an Event.
 */
package app.dashboard

import app.billing.model.Event
import sk.ixbevel.dsmanager.sdk.model.DsPackages

internal class PackagesErrorHandler(private val observer: DashboardViewModel.PackagesObserver<*>) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        observer.liveData.value =
            observer.liveData.value?.copy(packages = DsPackages.Data(), error = Event(e))
    }
}
