/*
 * Value object with final fields: an Event of ServerInfo for the next page, a blocking-loading
 * flag and an Event of Throwable for errors. Observers read the current value from the view
 * model's LiveData, derive a new state through copy with a bit mask that chooses which fields to
 * keep, and set it back. Equality, hashing and the text form all cover the same three fields.
 */
package login.server;

import app.billing.model.Event;

import kotlin.jvm.internal.Intrinsics;

public final class LoginAddServerState {

    public final Event<ServerInfo> nextPage;
    public final boolean blockingLoading;
    public final Event<Throwable> error;

    /**
     * Both event fields start null whatever is passed in, and blockingLoading becomes false when
     * bit 2 is set. The no-argument constructor's mask 7 therefore yields (null, false, null).
     */
    public LoginAddServerState(Event nextPage, boolean blockingLoading, Event error, int mask) {
        this.nextPage = null;
        this.blockingLoading = (mask & 2) != 0 ? false : blockingLoading;
        this.error = null;
    }

    /**
     * Bit 1 keeps nextPage, bit 2 keeps blockingLoading and bit 4 keeps error, while a clear bit
     * takes the matching argument. For example, mask 6 replaces only nextPage and mask 3 replaces
     * only error. The state must be non-null whenever any bit is set, because its fields are then
     * read.
     */
    public static LoginAddServerState copy(LoginAddServerState state, Event event, boolean blockingLoading, Event observableField, int mask) {
        // Each set bit of the mask keeps the value of the given state.
        Event nextPage = (mask & 1) != 0 ? state.nextPage : event;
        boolean loading = (mask & 2) != 0 ? state.blockingLoading : blockingLoading;
        Event error = (mask & 4) != 0 ? state.error : observableField;
        return new LoginAddServerState(nextPage, loading, error);
    }

    public LoginAddServerState() {
        this(null, false, null, 7);
    }

    public LoginAddServerState(Event<ServerInfo> nextPage, boolean blockingLoading, Event<? extends Throwable> error) {
        this.nextPage = nextPage;
        this.blockingLoading = blockingLoading;
        this.error = (Event<Throwable>) error;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoginAddServerState) {
                LoginAddServerState loginAddServerState = (LoginAddServerState) other;
                if (Intrinsics.areEqual(this.nextPage, loginAddServerState.nextPage) && this.blockingLoading == loginAddServerState.blockingLoading && Intrinsics.areEqual(this.error, loginAddServerState.error)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Event<ServerInfo> event = this.nextPage;
        // The fields fold as (hash(nextPage)*31 + (blockingLoading ? 1 : 0))*31 + hash(error),
        // with null counting as 0, so the default state hashes to 0.
        int hashCode = ((this.blockingLoading ? 1 : 0) + ((event != null ? event.hashCode() : 0) * 31)) * 31;
        Event<Throwable> event2 = this.error;
        return hashCode + (event2 != null ? event2.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LoginAddServerState(nextPage=");
        builder.append(this.nextPage);
        builder.append(", blockingLoading=");
        builder.append(this.blockingLoading);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(")");
        return builder.toString();
    }
}
