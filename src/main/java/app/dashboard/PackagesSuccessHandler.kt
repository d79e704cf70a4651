/*
 * Replaces the packages field in a copy of the observer's dashboard state with the loaded data.
 */
package app.dashboard

import sk.ixbevel.dsmanager.sdk.model.DsPackages

internal class PackagesSuccessHandler(
    private val observer: DashboardViewModel.PackagesObserver<*>
) : (DsPackages.Data) -> Unit {
    override fun invoke(data: DsPackages.Data) {
        observer.liveData.value = observer.liveData.value?.copy(packages = data)
    }
}
