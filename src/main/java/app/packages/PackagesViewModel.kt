/*
 * Builds a PackagesState stream for the packages screen by merging repository loading, blocking
 * action loading and package results into events. Unlike the logs screen, results are published
 * unfiltered. refresh re-subscribes to observePackages and is run once at construction.
 */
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
    val packagesRepository: PackagesRepository
) : ListViewModel<PackagesState>() {

    override fun refresh() {
        // Clearing before adding keeps repeated refreshes from stacking subscriptions from earlier
        // observePackages calls.
        disposables.clear()
        disposables.add(packagesRepository.observePackages())
    }

    init {
        // The starting state is set before any source is added; each update goes through
        // value?.copy, which would do nothing while value is null.
        with(events) { value = PackagesState() }
        with(events) {
            addSource(repository) { show ->
                Timber.d("--> loading")
                value = value?.copy(loading = show)
            }
        }
        with(events) {
            addSource(loading) { show ->
                Timber.d("--> action loading")
                value = value?.copy(blockingLoading = show)
            }
        }
        with(events) {
            addSource(packagesRepository.packages) {
                // On error, empty Data replaces the list so stale packages are not left visible,
                // and the error is wrapped in a one-shot Event.
                it.handleResult(repository,
                    onSuccess = { value = value?.copy(packages = it) },
                    onError = { value = value?.copy(packages = DsPackages.Data(), error = Event(it)) })
            }
        }
        // Called last, so all three sources are attached before results arrive.
        refresh()
    }
}

/**
 * Kotlin form of [PackagesState.copy]: every value not named is kept.
 */
fun PackagesState.copy(
    packages: DsPackages.Data? = this.packages,
    loading: Boolean = this.loading,
    blockingLoading: Boolean = this.blockingLoading,
    error: Event<out Throwable>? = this.error
) = PackagesState(packages, loading, blockingLoading, error)
