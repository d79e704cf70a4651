/*
 * Holds a LoginAddServerState in the inherited events MediatorLiveData, seeded in init so later
 * copies have a base. After that it changes only through ServerLoadingObserver on the inherited
 * loading source, and refresh does nothing. Each loading change builds a new state from the
 * current one, with the Boolean among fixed literal arguments.
 */
package login.server

import app.billing.LoginViewModel
import app.billing.core.ListViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import timber.log.Timber

class ServerAddViewModel(val authRepository: LoginViewModel) :
    ListViewModel<LoginAddServerState>() {

    init {
        events.value = LoginAddServerState()

        events.addSource(
            loading,
            ServerLoadingObserver(events)
        )
    }

    override fun refresh() {
    }

    class ServerLoadingObserver(
        private val events: MediatorLiveData<LoginAddServerState>
    ) : Observer<Any?> {
        override fun onChanged(data: Any?) {
            val loading = data as Boolean
            Timber.d("--> action loading")
            events.value = events.value?.let { LoginAddServerState.copy(it, null, loading, null, 5) }
        }
    }
}
