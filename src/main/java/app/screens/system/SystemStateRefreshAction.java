/*
 * Action that signals completion to the system view model by posting a fresh Event carrying Unit
 * to its actionCompleted value.
 */
package app.screens.system;

import app.billing.model.Event;
import io.reactivex.functions.Action;
import kotlin.Unit;

public final class SystemStateRefreshAction implements Action {
    public final SystemViewModel viewModel;

    public SystemStateRefreshAction(SystemViewModel systemViewModel) {
        this.viewModel = systemViewModel;
    }

    @Override // k.a.t.a
    public final void run() {
        // A new Event is created on each run, so repeated runs post distinct objects even though
        // the payload is always Unit.
        this.viewModel.getActionCompleted().setValue(new Event<>(Unit.INSTANCE));
    }
}
