package app.login

import app.billing.model.Event

/**
 * Named-argument copy of [LoginState], as its callers use it. Omitted arguments keep the current
 * values.
 */
fun LoginState.copy(
    actualSdkHostUsernamePair: Pair<String, String?>? = this.actualSdkHostUsernamePair,
    showDemo: Boolean = this.showDemo,
    data: List<Any?>? = this.servers,
    event: Event<out LoginEvent>? = this.loginEvents,
    loading: Boolean = this.loading,
    blockingLoading: Boolean = this.blockingLoading,
    error: Event<out Throwable>? = this.error
): LoginState = LoginState.`copy$default`(this, actualSdkHostUsernamePair, showDemo, data, event, loading, blockingLoading, error, 0)
