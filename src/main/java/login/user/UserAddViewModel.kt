/*
 * Holds a LoginAddUserState in the inherited events MediatorLiveData, seeded in init so later
 * copies have a base. After that it changes only through UserLoadingObserver on the inherited
 * loading source, and refresh does nothing. Each loading change builds a new state from the
 * current one, with the Boolean among fixed literal arguments.
 */
package login.user

import app.billing.LoginViewModel
import app.billing.core.ListViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import timber.log.Timber

class UserAddViewModel(
    val authRepository: LoginViewModel
) : ListViewModel<LoginAddUserState>() {

    init {
        events.value = LoginAddUserState()

        events.addSource(
            loading,
            UserLoadingObserver(events)
        )
    }

    override fun refresh() {
    }

    class UserLoadingObserver(
        private val events: MediatorLiveData<LoginAddUserState>
    ) : Observer<Any?> {
        override fun onChanged(data: Any?) {
            val loading = data as Boolean
            Timber.d("--> action loading")
            events.value = events.value?.let { LoginAddUserState.copy(it, null, loading, null, 5) }
        }
    }
}
