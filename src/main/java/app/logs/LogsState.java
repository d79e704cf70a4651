/*
 * Immutable screen state for the logs view: fetched data, two loading flags and the last error
 * wrapped in an Event. Updates go through copy, whose bit mask picks which fields carry over from
 * an existing state. The no-arg constructor builds the empty starting state through the
 * mask-taking constructor.
 */
package app.logs;

import app.billing.model.Event;

import kotlin.jvm.internal.Intrinsics;

import sk.ixbevel.dsmanager.sdk.model.DsLogs;

public final class LogsState {
public final DsLogs.Data logs;
public final boolean loading;
public final boolean blockingLoading;
public final Event<Throwable> error;
// Takes a bit mask of defaulted arguments; logs and error always start empty.
public LogsState(DsLogs.Data logs, boolean loading, boolean
blockingLoading, Event error, int defaults) {
this.logs = null;
// Bit 2 forces loading to false and bit 4 forces blockingLoading to false; bits 1 and 8 are not
// read here.
this.loading = (defaults & 2) != 0 ? false : loading;
this.blockingLoading = (defaults & 4) != 0 ? false : blockingLoading;
this.error = null;
}
// Copies the state; each argument whose bit is set in the mask is taken from the given state.
public static LogsState copy(LogsState state, DsLogs.Data logs, boolean loading,
boolean blockingLoading, Event error, int defaults) {
// Example: copy(s, null, false, false, e, 7) keeps s.logs, s.loading and s.blockingLoading and
// sets error to e, since 7 sets bits 1, 2 and 4 but not 8. Mask 15 copies every field of s.
DsLogs.Data newLogs = (defaults & 1) != 0 ? state.logs : logs;
boolean newLoading = (defaults & 2) != 0 ? state.loading : loading;
boolean newBlockingLoading = (defaults & 4) != 0 ? state.blockingLoading : blockingLoading;
Event newError = (defaults & 8) != 0 ? state.error : error;
return new LogsState(newLogs, newLoading, newBlockingLoading, newError);
}
public LogsState() {
// Mask 15 sets all four bits, so the start state has no logs, no error and both flags false.
this(null, false, false, null, 15);
}
public LogsState(DsLogs.Data logs, boolean loading, boolean
blockingLoading, Event<? extends Throwable> error) {
this.logs = logs;
this.loading = loading;
this.blockingLoading = blockingLoading;
this.error = (Event<Throwable>) error;
}
@Override
public boolean equals(Object other) {
if (this != other) {
if (other instanceof LogsState) {
LogsState that = (LogsState) other;
return Intrinsics.areEqual(logs, that.logs) &&
loading == that.loading &&
blockingLoading == that.blockingLoading &&
Intrinsics.areEqual(error, that.error);
}
return false;
}
return true;
}
@Override
public int hashCode() {
int logsHash = (logs != null ? logs.hashCode() : 0) *
31;
int result = logsHash + (loading ? 1 : 0);
result = result * 31 + (blockingLoading ? 1 : 0);
result = result * 31 + (error != null ? error.hashCode() : 0);
return result;
}
@Override
public String toString() {
return "LogsState(logs=" + logs
+ ", loading=" + loading
+
", blockingLoading=" + blockingLoading + ", error=" + error + ')';
}
}
