/*
 * Immutable snapshot of the task list screen: the loaded task data, two loading flags and an error
 * event. Updates go through copy, whose bit mask chooses which fields carry over from the old
 * state. The no-argument constructor gives the starting state, with nothing loaded and no error.
 */
package app.task.list;

import app.billing.model.Event;

import kotlin.jvm.internal.Intrinsics;

import sk.ixbevel.dsmanager.sdk.model.DsTasks;

public final class TasksState {

  public final DsTasks.Data tasks;

  public final boolean loading;

  public final boolean blockingLoading;

  public final Event<Throwable> error;

  public TasksState(DsTasks.Data tasks, boolean loading, boolean blockingLoading,
      Event<? extends Throwable> error) {
    this.tasks = tasks;
    this.loading = loading;
    this.blockingLoading = blockingLoading;
    this.error = (Event<Throwable>) error;
  }

  // Default-argument constructor: masked flags fall back to false; tasks and error are always left null.
  public TasksState(DsTasks.Data tasks, boolean loading, boolean blockingLoading, Event error,
      int mask) {
    int tasksMask = mask & 1;
    boolean loadingValue = (mask & 2) != 0 ? false : loading;
    boolean blockingLoadingValue = (mask & 4) != 0 ? false : blockingLoading;
    int errorMask = mask & 8;
    this.tasks = null;
    this.loading = loadingValue;
    this.blockingLoading = blockingLoadingValue;
    this.error = null;
  }

  // Each set bit of mask keeps the matching value from state instead of the argument.
  public static TasksState copy(TasksState state, DsTasks.Data tasks, boolean loading,
      boolean blockingLoading, Event error, int mask) {
    // Bits are 1 for tasks, 2 for loading, 4 for blockingLoading and 8 for error. The error
    // consumers pass 7, which keeps the first three and replaces only error, while mask 15 returns
    // a copy equal to state.
    if((mask & 1) != 0) {
      tasks = state.tasks;
    }

    if((mask & 2) != 0) {
      loading = state.loading;
    }

    if((mask & 4) != 0) {
      blockingLoading = state.blockingLoading;
    }

    if((mask & 8) != 0) {
      error = state.error;
    }

    return new TasksState(tasks, loading, blockingLoading, error);
  }

  /**
   * Mask 15 sets every default bit, so both flags fall back to false.
   */
  public TasksState() {
    this((DsTasks.Data)null, false, false, (Event)null, 15);
  }

  /**
   * Compares all four fields; hashCode folds the same fields with 31 and counts each true flag as
   * 1, which keeps the two methods consistent.
   */
  @Override
  public boolean equals(Object other) {
    if(this == other) return true;
    if(!(other instanceof TasksState)) return false;
    TasksState state = (TasksState) other;
    return (Intrinsics.areEqual(this.tasks, state.tasks)) &&
        this.loading == state.loading && this.blockingLoading == state.blockingLoading &&
        (Intrinsics.areEqual(this.error, state.error));
  }

  @Override
  public int hashCode() {
    int result = this.tasks != null ? this.tasks.hashCode() : 0;
    result = result * 31 + (this.loading ? 1 : 0);
    result = result * 31 + (this.blockingLoading ? 1 : 0);
    result = result * 31 + (this.error != null ? this.error.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TasksState(tasks=" + this.tasks + ", loading=" + this.loading + ", blockingLoading=" +
        this.blockingLoading + ", error=" + this.error + ")";
  }
}
