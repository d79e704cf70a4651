/*
 * Builds one DashboardState from many live sources: the loading flag, the server name, six
 * repository streams and the saved dashboard order. Each source gets its own Observer, and
 * repository results go through handleResult to a success or error handler. That handler copies
 * the current state with one field changed and writes it back to the events LiveData. Because
 * every update copies the current value, the state must be non-null before any source fires.
 * refresh() restarts the six repository subscriptions and runs once at construction.
 */
package app.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.billing.ApiHolder
import app.billing.ConnectionRepository
import app.billing.LoginViewModel
import app.billing.LogsRepository
import app.billing.PackagesRepository
import app.billing.StorageRepository
import app.billing.SystemRepository
import app.billing.TasksRepository
import app.billing.core.ListViewModel
import app.billing.model.Resource
import app.billing.util.handleResult
import app.billing.util.indexPair
import com.chibatching.kotpref.livedata.asLiveData
import sk.ixbevel.dsmanager.abs.Settings
import sk.ixbevel.dsmanager.sdk.model.DsCurrentConnection
import sk.ixbevel.dsmanager.sdk.model.DsLogs
import sk.ixbevel.dsmanager.sdk.model.DsPackages
import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo
import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus as DsSystem
import sk.ixbevel.dsmanager.sdk.model.DsTasks
import timber.log.Timber

/**
 * Merges the results of the dashboard repositories into a single [DashboardState].
 */
internal class DashboardViewModel(
    private val authenticationRepository: LoginViewModel,
    private val systemRepository: SystemRepository,
    private val storageRepository: StorageRepository,
    private val usersRepository: ConnectionRepository,
    private val packagesRepository: PackagesRepository,
    private val logsRepository: LogsRepository,
    private val tasksRepository: TasksRepository,
    val synoRepository: ApiHolder
) : ListViewModel<DashboardState>() {

    init {
        events.apply {
            // Seeded before any addSource so the copy-based updates have a state to copy; with a
            // null value every update would just write null again.
            value = DashboardState()
            // LoadingObserver takes each value from repository as the loading flag.
            addSource(repository, LoadingObserver(this))
            addSource(authenticationRepository.serverName, OrderObserver(1, this))

            // Each repository observer gets the events LiveData to write into and this view model,
            // whose repository is handed to handleResult.
            addSource(systemRepository.systemStatus, SystemObserver(this, this@DashboardViewModel))
            addSource(
                storageRepository.storageInfo,
                StorageObserver(this, this@DashboardViewModel)
            )
            addSource(
                usersRepository.currentConnection,
                ConnectionObserver(this, this@DashboardViewModel)
            )
            addSource(
                packagesRepository.packages,
                PackagesObserver(this, this@DashboardViewModel)
            )
            addSource(logsRepository.logs, LogsObserver(this, this@DashboardViewModel))
            addSource(tasksRepository.tasks, TasksObserver(this, this@DashboardViewModel))

            // Watches the stored dashboardOrder preference, so changing it rebuilds menuSections.
            addSource(
                Settings.asLiveData(Settings::dashboardOrder),
                OrderObserver(0, this)
            )
        }

        // Starts the repository subscriptions only after every source above is attached.
        refresh()
    }

    /**
     * Restarts all six repository streams; the observers added in init stay attached, so fresh
     * results flow into the same state.
     */
    override fun refresh() {
        // Clearing first keeps a repeated refresh from holding the earlier subscriptions alongside
        // the new ones.
        disposables.clear()
        disposables.add(systemRepository.observeSystem())
        disposables.add(storageRepository.observeStorage())
        disposables.add(usersRepository.observeConnection())
        disposables.add(packagesRepository.observePackages())
        disposables.add(logsRepository.observeLogs())
        disposables.add(tasksRepository.observeTasks())
    }

    // kind 0: dashboard order preference, kind 1: server name
    private class OrderObserver<T : Any?>(
        private val kind: Int,
        val liveData: MutableLiveData<DashboardState>
    ) : Observer<T> {
        /**
         * The cast depends on kind: kind 0 needs a non-null String, so a null or non-String value
         * fails the cast, while kind 1 accepts a null String.
         */
        override fun onChanged(t: T) {
            when (kind) {
                0 -> {
                    // Example: "a_b_c" splits into ["a", "b", "c"]; each MenuSection is paired
                    // with that list by indexPair, and pairs whose second value is below zero are
                    // dropped from the map.
                    val split = (t as String).split("_")
                    liveData.value = liveData.value?.copy(menuSections = MenuSection
                        .values()
                        .map { it.indexPair(split) }
                        .filter { it.second >= 0 }
                        .toMap())
                }
                // A null server name is stored as a null dashboardTitle.
                1 -> liveData.value = liveData.value?.copy(dashboardTitle = t as String?)
            }
        }
    }

    /**
     * Public, with a public liveData, so handlers in other files can reach the state through the
     * observer they are given.
     */
    class SystemObserver<T : Any?>(
        val liveData: MutableLiveData<DashboardState>,
        val viewModel: DashboardViewModel
    ) : Observer<T> {
        /**
         * The cast checks only that the value is a Resource, so a non-Resource fails here, while a
         * wrong data type fails later where the data is used.
         */
        override fun onChanged(t: T) {
            (t as Resource<DsSystem.Data>).handleResult(
                viewModel.repository,
                SystemStatusUpdater(this),
                SystemStatusErrorUpdater(this)
            )
        }
    }

    /**
     * Storage results go to StorageSuccessHandler, which replaces storageInfo, or to
     * StorageErrorHandler, which also sets error.
     */
    class StorageObserver<T : Any?>(
        val liveData: MutableLiveData<DashboardState>,
        val viewModel: DashboardViewModel
    ) : Observer<T> {
        override fun onChanged(t: T) {
            (t as Resource<DsStorageInfo.Data>).handleResult(
                viewModel.repository,
                StorageSuccessHandler(this),
                StorageErrorHandler(this)
            )
        }
    }

    /**
     * On success connectedUsers is replaced; on failure it is reset to an empty
     * DsCurrentConnection.Data and error is set.
     */
    class ConnectionObserver<T : Any?>(
        val liveData: MutableLiveData<DashboardState>,
        val viewModel: DashboardViewModel
    ) : Observer<T> {
        override fun onChanged(t: T) {
            (t as Resource<DsCurrentConnection.Data>).handleResult(
                viewModel.repository,
                ConnectionSuccessHandler(this),
                ConnectionErrorHandler(this)
            )
        }
    }

    /**
     * Packages results update the packages field through PackagesSuccessHandler or
     * PackagesErrorHandler.
     */
    class PackagesObserver<T : Any?>(
        val liveData: MutableLiveData<DashboardState>,
        val viewModel: DashboardViewModel
    ) : Observer<T> {
        override fun onChanged(t: T) {
            (t as Resource<DsPackages.Data>).handleResult(
                viewModel.repository,
                PackagesSuccessHandler(this),
                PackagesErrorHandler(this)
            )
        }
    }

    /**
     * Logs results update the logs field through LogsSuccessHandler or LogsErrorHandler.
     */
    class LogsObserver<T : Any?>(
        val liveData: MutableLiveData<DashboardState>,
        val viewModel: DashboardViewModel
    ) : Observer<T> {
        override fun onChanged(t: T) {
            (t as Resource<DsLogs.Data>).handleResult(
                viewModel.repository,
                LogsSuccessHandler(this),
                LogsErrorHandler(this)
            )
        }
    }

    /**
     * Tasks results update the tasks field through TasksSuccessHandler or TasksErrorHandler.
     */
    class TasksObserver<T : Any?>(
        val liveData: MutableLiveData<DashboardState>,
        val viewModel: DashboardViewModel
    ) : Observer<T> {
        override fun onChanged(t: T) {
            (t as Resource<DsTasks.Data>).handleResult(
                viewModel.repository,
                TasksSuccessHandler(this),
                TasksErrorHandler(this)
            )
        }
    }

    /**
     * Private because only init uses it, on the repository source.
     */
    private class LoadingObserver<T : Any?>(val liveData: MutableLiveData<DashboardState>) :
        Observer<T> {
        override fun onChanged(t: T) {
            Timber.d("--> loading")
            // Each emission is cast to Boolean; a null or non-Boolean value fails the cast.
            liveData.value = liveData.value?.copy(loading = t as Boolean)
        }
    }
}
