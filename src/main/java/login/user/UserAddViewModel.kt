package login.user

import app.billing.LoginViewModel
import app.billing.core.ListViewModel
import f.q.a0
import f.q.x
import t.a.a.d

class UserAddViewModel(
    val authRepository: LoginViewModel
) : ListViewModel<LoginAddUserState>() {

    /**
     * Seed a default state before attaching the loading source, because every update is built with
     * copy.
     */
    init {
        events.l(LoginAddUserState())

        events.m(
            loading,
            UserLoadingObserver(events)
        )
    }

    override fun refresh() {
    }

    /**
     * Maps the shared loading flag onto blockingLoading and leaves every other field as it was.
     */
    class UserLoadingObserver(
        private val events: x<LoginAddUserState>
    ) : a0<Any?> {
        override fun a(data: Any?) {
            // A non-Boolean value fails here with ClassCastException.
            val loading = data as Boolean
            d.a("--> action loading")
            events.l(events.d()?.copy(blockingLoading = loading))
        }
    }
}
