/*
 * Value object with final fields: an Event of LoginEvent, a blocking-loading flag and an Event of
 * Throwable. Login observers take the current value from the view model's LiveData, derive a
 * replacement through copy with a bit mask selecting the fields to keep, and set it back.
 * Equality, hashing and the text form cover all three fields.
 */
package login.user;

import app.billing.model.Event;

import app.login.LoginEvent;

import kotlin.jvm.internal.Intrinsics;

public final class LoginAddUserState {

    public final Event<LoginEvent> loginEvents;
    public final boolean blockingLoading;
    public final Event<Throwable> error;

    /**
     * Whatever event arguments are passed, both event fields start null, and blockingLoading is
     * false when bit 2 is set. With the default constructor's mask 7 the result is (null, false,
     * null).
     */
    public LoginAddUserState(Event loginEvents, boolean blockingLoading, Event error, int mask) {
        this.loginEvents = null;
        this.blockingLoading = (mask & 2) != 0 ? false : blockingLoading;
        this.error = null;
    }

    /**
     * Bit 1 keeps loginEvents, bit 2 keeps blockingLoading and bit 4 keeps error, and each clear
     * bit takes the argument instead. Mask 6 replaces only loginEvents and mask 3 replaces only
     * error. The state argument is dereferenced for each set bit, so it must be non-null when the
     * mask is non-zero.
     */
    public static LoginAddUserState copy(
            LoginAddUserState state,
            Event event,
            boolean blockingLoading,
            Event observableField,
            int mask) {

        // Each set bit of the mask keeps the value of the given state.
        Event loginEvents = (mask & 1) != 0 ? state.loginEvents : event;
        boolean loading = (mask & 2) != 0 ? state.blockingLoading : blockingLoading;
        Event error = (mask & 4) != 0 ? state.error : observableField;
        return new LoginAddUserState(loginEvents, loading, error);
    }

    public LoginAddUserState() {
        this(null, false, null, 7);
    }

    public LoginAddUserState(Event<? extends LoginEvent> loginEvents, boolean blockingLoading, Event<? extends Throwable> error) {
        this.loginEvents = (Event<LoginEvent>) loginEvents;
        this.blockingLoading = blockingLoading;
        this.error = (Event<Throwable>) error;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoginAddUserState) {
                LoginAddUserState loginAddUserState = (LoginAddUserState) other;
                if (Intrinsics.areEqual(this.loginEvents, loginAddUserState.loginEvents) && this.blockingLoading == loginAddUserState.blockingLoading && Intrinsics.areEqual(this.error, loginAddUserState.error)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Event<LoginEvent> event = this.loginEvents;
        // The fields combine as (hash(loginEvents)*31 + (blockingLoading ? 1 : 0))*31 +
        // hash(error), with null treated as 0, so the default state hashes to 0.
        int hashCode = ((this.blockingLoading ? 1 : 0) + ((event != null ? event.hashCode() : 0) * 31)) * 31;

        Event<Throwable> event2 = this.error;
        return hashCode + (event2 != null ? event2.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LoginAddUserState(loginEvents=");
        builder.append(this.loginEvents);
        builder.append(", blockingLoading=");
        builder.append(this.blockingLoading);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(")");
        return builder.toString();
    }
}
