/*
 * Lets several observers share one object while only the first consumer acts on it.
 */
package app.billing.model;

/**
 * A value handed on once: getContentIfNotHandled gives it the first time only, getContent always.
 */
public class Event<T> {
    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        // The flag is set before returning, so a null content also counts as handled.
        handled = true;
        return content;
    }

    public T getContent() {
        return content;
    }
}
