package app.utilization;

import app.billing.UtilizationPoller;

import f.q.h0;
import f.q.l0;

public final class UtilizationViewModelFactory extends l0 {

    public final UtilizationPoller state;

    public UtilizationViewModelFactory(UtilizationPoller utilizationPoller) {
        state = utilizationPoller;
    }

    @Override
    public <T extends h0> T a(Class<T> cls) {
        // Every call returns a new UtilizationViewModel on the same poller, whatever class is
        // requested.
        return (T) new UtilizationViewModel(state);
    }
}
