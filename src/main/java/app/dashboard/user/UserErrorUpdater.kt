/*
 * On a failed user load, empties users in the observer's state and wraps the error in an Event.
 */
package app.dashboard.user

import app.billing.model.Event
import sk.ixbevel.dsmanager.sdk.model.DsUser

internal class UserErrorUpdater(private val observer: UserObserver<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        observer.liveData.value =
            observer.liveData.value?.copy(users = DsUser.Data(), error = Event(e))
    }
}
