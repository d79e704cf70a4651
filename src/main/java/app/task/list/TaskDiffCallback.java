/*
 * Diff rules for a list that mixes Task rows and CardAboveTitle headers; an item is matched only
 * with another of the same kind, never across kinds.
 */
package app.task.list;

import app.billing.core.CardAboveTitle;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class TaskDiffCallback extends DiffUtil.ItemCallback<Object> {

  /**
   * Uses full equality, so a change to any field, such as nextTriggerTime, marks the item as
   * changed.
   */
  @Override
  public boolean areContentsTheSame(Object oldItem, Object newItem) {
    return oldItem instanceof Task && newItem instanceof Task && Intrinsics.areEqual((Task) oldItem, newItem) || (oldItem instanceof CardAboveTitle && newItem instanceof CardAboveTitle && Intrinsics.areEqual((CardAboveTitle) oldItem, newItem));
  }

  /**
   * Identity is the task id or the header title, so a task whose other fields change still counts
   * as the same item.
   */
  @Override
  public boolean areItemsTheSame(Object oldContent, Object newContent) {
    return oldContent instanceof Task && newContent instanceof Task && Intrinsics.areEqual(((Task) oldContent).id, ((Task) newContent).id) || (oldContent instanceof CardAboveTitle && newContent instanceof CardAboveTitle && Intrinsics.areEqual(((CardAboveTitle) oldContent).title, ((CardAboveTitle) newContent).title));
  }
}
