/*
 * Builds one LogsState stream for the logs screen by merging three sources into events: repository
 * loading, blocking action loading and logs results. The last successful unfiltered data is kept
 * so that a level choice can be applied again without reloading. setLevel and each new result both
 * publish the data through filterByLevel.
 */
package app.logs

import app.billing.LogsRepository
import app.billing.core.ListViewModel
import app.billing.model.Event
import app.billing.util.handleResult
import sk.ixbevel.dsmanager.sdk.model.DsLogs
import timber.log.Timber

/**
 * ViewModel for the logs screen; keeps the loaded logs and filters them by the selected level.
 */
class LogsViewModel(
    val logsRepository: LogsRepository
) : ListViewModel<LogsState>() {

    /**
     * When this is null, no filter is applied and every item is shown.
     */
    var selectedLevel: DsLogs.Level? = null
    /**
     * Holds the unfiltered data from the latest success; setLevel filters from it.
     */
    var logsData: DsLogs.Data? = null

    override fun refresh() {
        // Clearing first keeps repeated refreshes from piling up subscriptions from earlier
        // observeLogs calls.
        disposables.clear()
        disposables.add(logsRepository.observeLogs())
    }

    init {
        // The initial state must come first, because every later update uses value?.copy, which
        // would do nothing on a null value.
        with(events) { value = LogsState() }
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
            // On success, the full data is stored and a filtered copy is published. On error,
            // empty Data and a one-shot error Event replace the list.
            addSource(logsRepository.logs) {
                it.handleResult(repository,
                    onSuccess = {
                        logsData = it
                        value = value?.copy(logs = filterByLevel(it))
                    },
                    onError = { value = value?.copy(logs = DsLogs.Data(), error = Event(it)) })
            }
        }
        // refresh runs last, so all sources are already attached when data starts arriving.
        refresh()
    }

    fun setLevel(selected: DsLogs.Level?) {
        selectedLevel = selected
        with(events) {
            // If nothing has loaded yet, logsData is null and the published logs becomes null.
            value = value?.copy(logs = filterByLevel(logsData))
        }
    }

    private fun filterByLevel(data: DsLogs.Data?): DsLogs.Data? {
        if (selectedLevel != null && data != null) {
            // For example, with five items of which two match selectedLevel, the result holds
            // those two. errorCount, warnCount, infoCount and total are copied unchanged, not
            // recounted.
            val filteredItems = data.items?.filter { it.level == selectedLevel }
            return DsLogs.Data(data.errorCount, data.warnCount, data.infoCount, data.total, filteredItems)
        }
        return data
    }
}

/**
 * Kotlin form of [LogsState.copy]: every value not named is kept.
 */
fun LogsState.copy(
    logs: DsLogs.Data? = this.logs,
    loading: Boolean = this.loading,
    blockingLoading: Boolean = this.blockingLoading,
    error: Event<out Throwable>? = this.error
) = LogsState(logs, loading, blockingLoading, error)
