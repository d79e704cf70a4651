/*
 * Wraps a callback as a LiveData observer of Event, so a value that LiveData delivers again, as on
 * re-observing, does not repeat the callback.
 */
package app.ds.core.util

import androidx.lifecycle.Observer
import app.billing.model.Event

/** Passes each event's content to [onEvent] once; an event already handled is skipped. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let(onEvent)
    }
}
