/*
 * Immutable value for one task row in the dashboard list, with every field nullable. Equality,
 * hashing and the text form all cover the same six fields, so two rows built from identical data
 * compare equal, which the diff callback uses to decide whether a row's contents changed.
 */
package app.task.list;

import kotlin.jvm.internal.Intrinsics;
import recycler.base.item.model.DashboardItem;

public final class Task implements DashboardItem {

  /**
   * A null id makes the click and menu listeners skip this row, and the diff callback treats two
   * null-id tasks as the same item.
   */
  public final Integer id;

  public final String name;

  public final Boolean status;

  public final Boolean runnable;

  public final Boolean deletable;

  public final String nextTriggerTime;

  public Task(Integer id, String name, Boolean status, Boolean runnable, Boolean deletable,
      String nextTriggerTime) {
    this.id = id;
    this.name = name;
    this.status = status;
    this.runnable = runnable;
    this.deletable = deletable;
    this.nextTriggerTime = nextTriggerTime;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Task)) return false;
    Task task = (Task) other;
    return (Intrinsics.areEqual(this.id, task.id)) &&
        (Intrinsics.areEqual(this.name, task.name)) &&
        (Intrinsics.areEqual(this.status, task.status)) &&
        (Intrinsics.areEqual(this.runnable, task.runnable)) &&
        (Intrinsics.areEqual(this.deletable, task.deletable)) &&
        (Intrinsics.areEqual(this.nextTriggerTime, task.nextTriggerTime));
  }

  /**
   * Folds the fields with multiplier 31 and lets a null field add 0; for example, id 1 with every
   * other field null gives 1 × 31^5 = 28629151.
   */
  @Override
  public int hashCode() {
    int result = this.id != null ? this.id.hashCode() : 0;
    result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
    result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
    result = result * 31 + (this.runnable != null ? this.runnable.hashCode() : 0);
    result = result * 31 + (this.deletable != null ? this.deletable.hashCode() : 0);
    result = result * 31 + (this.nextTriggerTime != null ? this.nextTriggerTime.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Task(id=" + this.id + ", name=" + this.name + ", status=" + this.status +
        ", runnable=" + this.runnable + ", deletable=" + this.deletable + ", nextTriggerTime=" +
        this.nextTriggerTime + ")";
  }
}
