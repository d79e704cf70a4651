/*
 * Immutable value type for one package row in a dashboard list, holding id, name, an Integer
 * status, version, maintainer and a startable flag, all nullable. Equality and hashing cover all
 * six fields. PackagesDiffCallback therefore matches rows by id but treats a change in any field
 * as a content change.
 */
package app.packages;

import recycler.base.item.model.DashboardItem;

import kotlin.jvm.internal.Intrinsics;

public final class PackageItem implements DashboardItem {
public final String id;
public final String name;
public final Integer status;
public final String version;
public final String maintainer;
public final Boolean startable;
public PackageItem(String id, String name,
Integer status, String version, String maintainer,
Boolean startable) {
this.id = id;
this.name = name;
this.status = status;
this.version = version;
this.maintainer = maintainer;
this.startable = startable;
}
@Override
public boolean equals(Object other) {
if (this != other) {
if (other instanceof PackageItem) {
PackageItem that = (PackageItem)other;
// Intrinsics.areEqual compares null-safely, so items holding nulls in the same fields and equal
// values elsewhere are equal.
return Intrinsics.areEqual(id, that.id) && Intrinsics.areEqual(name, that.name) && Intrinsics.areEqual(status, that.status) && Intrinsics.areEqual(version, that.version) && Intrinsics.areEqual(maintainer, that.maintainer) && Intrinsics.areEqual(startable, that.startable);
}
return false;
} else {
return true;
}
}
@Override
public int hashCode() {
// Hashes the fields in the same order equals compares them, multiplying by 31 at each step, with
// null fields adding 0, so equal items always hash alike.
int idHash = (id != null ? id.hashCode() : 0) * 31;
int result = idHash + (name != null ? name.hashCode() : 0);
result = result * 31 + (status != null ? status.hashCode() : 0);
result = result * 31 + (version != null ? version.hashCode() : 0);
result = result * 31 + (maintainer != null ? maintainer.hashCode() : 0);
result = result * 31 + (startable != null ? startable.hashCode() : 0);
return result;
}
@Override
public String toString() {
return "Package(id=" + id + ", name=" + name + ", status=" + status + ", version=" + version + ", maintainer=" + maintainer + ", startable=" + startable + ')';
}
}
