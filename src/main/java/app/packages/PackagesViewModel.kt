package app.packages

import app.billing.PackagesRepository
import app.billing.core.ListViewModel
import app.billing.model.Event
import app.billing.util.handleResult
import sk.ixbevel.dsmanager.sdk.model.DsPackages
import timber.log.Timber

/**
 * ViewModel for the packages screen.
 */
class PackagesViewModel(
    private val repository: PackagesRepository
) : ListViewModel<PackagesState>() {

    override fun refresh() {
        h.d.a.d.a.l(disposables)
        var disposable = repository.observePackages()
        disposables.c(disposable)
    }

    init {
        // Set first, so value?.copy in the sources below never runs on a null value.
        with(events) { value = PackagesState() }
        with(events) {
            addSource(loading) { show ->
                Timber.d("--> loading")
                value = value?.copy(loading = show)
            }
        }
        with(events) {
            addSource(actionLoading) { show ->
                Timber.d("--> action loading")
                value = value?.copy(blockingLoading = show)
            }
        }
        with(events) {
            addSource(repository.packages) {
                handleResult(it, loading,
                    onSuccess = { value = value?.copy(packages = it) },
                    onError = { value = value?.copy(packages = DsPackages.Data(), error = Event(it)) })
            }
        }
        // Runs last, once the sources are attached.
        refresh()
    }
}
