package app.screens.system;

import app.billing.model.Event;
import kotlin.Unit;

public final class SystemStateRetryAction implements k.a.t.a {
    public final SystemViewModel viewModel;

    public SystemStateRetryAction(SystemViewModel systemViewModel) {
        this.viewModel = systemViewModel;
    }

    @Override // k.a.t.a
    public final void run() {
        // Each run builds a fresh Event around Unit, so every completion is sent as its own value.
        this.viewModel.actionCompleted.l(new Event<>(Unit.INSTANCE));
    }
}
