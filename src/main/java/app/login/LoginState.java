/*
 * Immutable snapshot of the login screen: a host and user name pair, a demo flag, the stored
 * servers list, one-off login events and errors, and two loading flags. Changes are made by
 * building a new instance through copy$default, which keeps each field whose mask bit is set and
 * replaces the rest. equals and hashCode cover all seven fields, and AutoLoginTask reads servers
 * to pick the most recently used server.
 */
package app.login;

import app.db.LoginServer;
import app.billing.model.Event;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LoginState {
    public final Pair<String, String> actualSdkHostUsernamePair;

    public final boolean blockingLoading;

    public final Event<Throwable> error;

    public final Event<LoginEvent> loginEvents;

    public final boolean loading;

    /**
     * May be null; AutoLoginTask then selects no server before submitting.
     */
    public final List<LoginServer> servers;

    public final boolean showDemo;

    /**
     * Mask 127 sets all seven low bits, so every field takes its default: a (null, null) pair,
     * false for showDemo, loading and blockingLoading, and null for servers, loginEvents and
     * error.
     */
    public LoginState() {
        this(null, false, null, null, false, false, null, 127);
    }

    /**
     * Mask bits 2, 16 and 32 replace showDemo, loading and blockingLoading with false; when a bit
     * is clear the argument is kept.
     */
    public LoginState(Pair pair, boolean z, List list, Event event, boolean z2, boolean z3, Event event2, int i) {
        Pair<String, String> pair2 = (i & 1) != 0 ? new Pair<>(null, null) : null;
        boolean z4 = (i & 2) != 0 ? false : z;
        int serversBit = i & 4;
        int loginEventsBit = i & 8;
        boolean z5 = (i & 16) != 0 ? false : z2;
        boolean z6 = (i & 32) != 0 ? false : z3;
        int errorBit = i & 64;
        this.actualSdkHostUsernamePair = pair2;
        this.showDemo = z4;
        this.servers = null;
        this.loginEvents = null;
        this.loading = z5;
        this.blockingLoading = z6;
        this.error = null;
    }

    public LoginState(Pair<String, String> pair, boolean z, List<LoginServer> list, Event<? extends LoginEvent> event, boolean z2, boolean z3, Event<? extends Throwable> event2) {
        this.actualSdkHostUsernamePair = pair;
        this.showDemo = z;
        this.servers = list;
        this.loginEvents = (Event<LoginEvent>) event;
        this.loading = z2;
        this.blockingLoading = z3;
        this.error = (Event<Throwable>) event2;
    }

    /**
     * Each set bit of i keeps that field from loginState and each clear bit takes the argument: 1
     * pair, 2 showDemo, 4 servers, 8 loginEvents, 16 loading, 32 blockingLoading, 64 error. E.g. i
     * = 111 (every bit but 16) returns a copy that differs only in loading.
     */
    public static LoginState copy$default(LoginState loginState, Pair pair, boolean z, List list, Event event, boolean z2, boolean z3, Event event2, int i) {
        Pair<String, String> pair2 = (i & 1) != 0 ? loginState.actualSdkHostUsernamePair : pair;
        boolean z4 = (i & 2) != 0 ? loginState.showDemo : z;
        List<LoginServer> list2 = (i & 4) != 0 ? loginState.servers : list;
        Event<LoginEvent> event3 = (i & 8) != 0 ? loginState.loginEvents : event;
        boolean z5 = (i & 16) != 0 ? loginState.loading : z2;
        boolean z6 = (i & 32) != 0 ? loginState.blockingLoading : z3;
        Event<Throwable> event4 = (i & 64) != 0 ? loginState.error : event2;
        return new LoginState(pair2, z4, list2, event3, z5, z6, event4);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LoginState) {
            LoginState loginState = (LoginState) obj;
            return Intrinsics.areEqual(this.actualSdkHostUsernamePair, loginState.actualSdkHostUsernamePair) && this.showDemo == loginState.showDemo && Intrinsics.areEqual(this.servers, loginState.servers) && Intrinsics.areEqual(this.loginEvents, loginState.loginEvents) && this.loading == loginState.loading && this.blockingLoading == loginState.blockingLoading && Intrinsics.areEqual(this.error, loginState.error);
        }
        return false;
    }

    /**
     * Folds the seven fields as h = h*31 + field, with 0 for nulls and 1 or 0 for flags, in the
     * same order equals compares them.
     */
    public final int hashCode() {
        Pair<String, String> pair = this.actualSdkHostUsernamePair;
        int iHashCode = (pair != null ? pair.hashCode() : 0) * 31;
        int i = this.showDemo ? 1 : 0;
        int iHashCode2 = (iHashCode + i) * 31;
        List<LoginServer> list = this.servers;
        int iHashCode3 = (iHashCode2 + (list == null ? 0 : list.hashCode())) * 31;
        Event<LoginEvent> event = this.loginEvents;
        int iHashCode4 = (iHashCode3 + (event == null ? 0 : event.hashCode())) * 31;
        int i2 = this.loading ? 1 : 0;
        int i3 = (iHashCode4 + i2) * 31;
        int i4 = this.blockingLoading ? 1 : 0;
        int iHashCode5 = (i3 + i4) * 31;
        Event<Throwable> event2 = this.error;
        return iHashCode5 + (event2 != null ? event2.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sbU = new StringBuilder("LoginState(actualSdkHostUsernamePair=");
        sbU.append(this.actualSdkHostUsernamePair);
        sbU.append(", showDemo=");
        sbU.append(this.showDemo);
        sbU.append(", servers=");
        sbU.append(this.servers);
        sbU.append(", loginEvents=");
        sbU.append(this.loginEvents);
        sbU.append(", loading=");
        sbU.append(this.loading);
        sbU.append(", blockingLoading=");
        sbU.append(this.blockingLoading);
        sbU.append(", error=");
        sbU.append(this.error);
        sbU.append(')');
        return sbU.toString();
    }
}
