/*
 * Immutable screen state for the packages view: fetched package data, two loading flags and the
 * last error wrapped in an Event. Changes go through copy, where each set mask bit keeps that
 * field from the old state. The no-arg constructor produces the empty starting state through the
 * mask-taking constructor.
 */
package app.packages;

import app.billing.model.Event;

import kotlin.jvm.internal.Intrinsics;

import sk.ixbevel.dsmanager.sdk.model.DsPackages;

public final class PackagesState {
public final DsPackages.Data packages;
public final boolean loading;
public final boolean blockingLoading;
public final Event<Throwable> error;
// Takes a bit mask of defaulted arguments; packages and error always start empty.
public PackagesState(DsPackages.Data packages, boolean loading, boolean
blockingLoading, Event error, int defaults) {
this.packages = null;
// Bit 2 forces loading to false and bit 4 forces blockingLoading to false; bits 1 and 8 are never
// checked.
this.loading = (defaults & 2) != 0 ? false : loading;
this.blockingLoading = (defaults & 4) != 0 ? false : blockingLoading;
this.error = null;
}
// Copies the state; each argument whose bit is set in the mask is taken from the given state.
public static PackagesState copy(PackagesState state, DsPackages.Data packages, boolean loading,
boolean blockingLoading, Event error, int defaults) {
// Bits map to arguments in order: 1 packages, 2 loading, 4 blockingLoading, 8 error. For example,
// copy(s, null, false, false, e, 7) keeps the first three from s and sets error to e. The result
// is built with the four-argument constructor.
DsPackages.Data newPackages = (defaults & 1) != 0 ? state.packages : packages;
boolean newLoading = (defaults & 2) != 0 ? state.loading : loading;
boolean newBlockingLoading = (defaults & 4) != 0 ? state.blockingLoading : blockingLoading;
Event newError = (defaults & 8) != 0 ? state.error : error;
return new PackagesState(newPackages, newLoading, newBlockingLoading, newError);
}
public PackagesState() {
// Mask 15 covers all four bits: no packages, no error, both flags false.
this(null, false, false, null, 15);
}
public PackagesState(DsPackages.Data packages, boolean loading, boolean
blockingLoading, Event<? extends Throwable> error) {
this.packages = packages;
this.loading = loading;
this.blockingLoading = blockingLoading;
this.error = (Event<Throwable>) error;
}
@Override
public boolean equals(Object other) {
if (this != other) {
if (other instanceof PackagesState) {
PackagesState that = (PackagesState)other;
if (Intrinsics.areEqual(packages, that.packages) && loading == that.loading && blockingLoading == that.blockingLoading && Intrinsics.areEqual(error, that.error)) {
return true;
}
}
return false;
} else {
return true;
}
}
@Override
public int hashCode() {
int packagesHash = (packages != null ? packages.hashCode() : 0) * 31;
int result = packagesHash + (loading ? 1 : 0);
result = result * 31 + (blockingLoading ? 1 : 0);
result = result * 31 + (error != null ? error.hashCode() : 0);
return result;
}
@Override
public String toString() {
return "PackagesState(packages=" + packages + ", loading=" + loading + ", blockingLoading=" + blockingLoading + ", error=" + error + ')';
}
}
