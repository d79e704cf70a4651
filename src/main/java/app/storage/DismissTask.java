/*
 * Rx action that makes the storage view model refresh when it runs.
 */
package app.storage;

import io.reactivex.functions.Action;

public final class DismissTask implements Action {
  public final StorageViewModel viewModel;

  public DismissTask(StorageViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void run() {
    this.viewModel.refresh();
  }
}
