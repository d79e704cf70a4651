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
    private val repository: LogsRepository
) : ListViewModel<LogsState>() {

    var selectedLevel: DsLogs.Level? = null
    var logsData: DsLogs.Data? = null

    override fun refresh() {
        // The disposables are passed on before the new subscription is added, so each refresh
        // starts from the same step as the first load.
        h.d.a.d.a.l(disposables)
        val disposable = repository.observeLogs()
        disposables.c(disposable)
    }

    init {
        // Set first, because every source below updates through value?.copy, which drops updates
        // while value is null.
        with(events) { value = LogsState() }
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
            addSource(repository.logs) {
                handleResult(it, loading,
                    onSuccess = {
                        logsData = it
                        value = value?.copy(logs = filterByLevel(it))
                    },
                    onError = { value = value?.copy(logs = DsLogs.Data(), error = Event(it)) })
            }
        }
        // Runs last, once the sources are attached.
        refresh()
    }

    fun setLevel(selected: DsLogs.Level?) {
        selectedLevel = selected
        with(events) {
            value = value?.copy(logs = filterByLevel(logsData))
        }
    }

    /**
     * A null level or null data returns data unchanged. Counts are copied from the source, so with
     * 3 errors and 5 warnings and level set to errors, 3 items show and warnCount stays 5.
     */
    private fun filterByLevel(data: DsLogs.Data?): DsLogs.Data? {
        if (selectedLevel != null && data != null) {
            val filteredItems = data.items?.filter { it.level == selectedLevel }
            return DsLogs.Data(data.errorCount, data.warnCount, data.infoCount, data.total, filteredItems)
        }
        return data
    }
}
