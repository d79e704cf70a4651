/*
 * Keeps one UsersState current by feeding four LiveData sources into the mediator events: the list
 * and action loading counters, and the connection and user resources of ConnectionRepository. Each
 * source replaces only its own fields through copy. refresh restarts both server requests, and
 * their results come back through those same sources.
 */
package app.dashboard.user

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.billing.ConnectionRepository
import app.billing.core.ListViewModel
import app.billing.model.CountingBooleanLiveData
import app.billing.model.Event
import app.billing.model.Resource
import app.billing.util.handleResult
import app.billing.util.observeLiveData
import app.billing.util.applyObservableSchedulers
import app.billing.util.toResourceObservable
import sk.ixbevel.dsmanager.sdk.model.DsCurrentConnection
import sk.ixbevel.dsmanager.sdk.model.DsUser
import timber.log.Timber

/**
 * Merges the list loading, the action loading, the current connections and the registered users
 * into one UsersState.
 */
class UsersViewModel(
    val connectionRepository: ConnectionRepository
) : ListViewModel<UsersState>() {

    init {
        // Seeded first because every source updates through events.value?.copy, which silently
        // drops a change while the value is null.
        events.value = UsersState()
        events.addSource(repository) {
            Timber.d("--> loading")
            events.value = events.value?.copy(loading = it)
        }
        events.addSource(loading) {
            Timber.d("--> action loading")
            events.value = events.value?.copy(blockingLoading = it)
        }
        // A failed connection request replaces the shown connections with an empty Data and wraps
        // the error in an Event, so it is reported once.
        events.addSource(connectionRepository.currentConnection) { resource ->
            resource.handleResult(
                repository,
                { events.value = events.value?.copy(connectedUsers = it) },
                { events.value = events.value?.copy(connectedUsers = DsCurrentConnection.Data(), error = Event(it)) }
            )
        }
        // Like the connection source, this one counts its request into repository, so the list
        // loading flag stays true until both requests have answered.
        events.addSource(connectionRepository.user, UserObserver(events, repository))
        refresh()
    }

    override fun refresh() {
        // Disposing the earlier subscriptions first keeps repeated refreshes from leaving
        // duplicate streams running.
        disposables.clear()
        disposables.add(connectionRepository.observeConnection())
        disposables.add(
            connectionRepository.api.getUser()
                .toResourceObservable()
                .applyObservableSchedulers()
                .observeLiveData(connectionRepository.user)
        )
    }
}

/**
 * Stores the registered users on success; UserErrorUpdater handles a failure.
 */
internal class UserObserver<T : DsUser.Data>(
    val liveData: MediatorLiveData<UsersState>,
    private val loadingData: CountingBooleanLiveData
) : Observer<Resource<T>> {
    override fun onChanged(resource: Resource<T>) {
        resource.handleResult(loadingData, { liveData.value = liveData.value?.copy(users = it) }, UserErrorUpdater(this))
    }
}

/**
 * Kotlin form of [UsersState.copy]: every value not named is kept.
 */
fun UsersState.copy(
    connectedUsers: DsCurrentConnection.Data? = this.connectedUsers,
    users: DsUser.Data? = this.users,
    loading: Boolean = this.loading,
    blockingLoading: Boolean = this.blockingLoading,
    error: Event<out Throwable>? = this.error
) = UsersState(connectedUsers, users, loading, blockingLoading, error)
