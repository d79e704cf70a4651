/*
 * Factory that builds a UtilizationViewModel around the stored UtilizationPoller for any requested
 * class; the cast to T is unchecked, so callers must ask for a compatible type.
 */
package app.utilization;

import app.billing.UtilizationPoller;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class UtilizationViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final UtilizationPoller state;

    public UtilizationViewModelFactory(UtilizationPoller utilizationPoller) {
        state = utilizationPoller;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        return (T) new UtilizationViewModel(state);
    }
}
