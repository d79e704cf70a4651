/*
 * Factory that hands the stored EthernetRepository to a new DashboardViewModel on each create
 * call.
 */
package app.dashboard2;

import app.billing.EthernetRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class NetworkViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final EthernetRepository state;

    public NetworkViewModelFactory(EthernetRepository ethernetRepository) {
        state = ethernetRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> clazz) {
        EthernetRepository repository = state;
        // The requested class is not checked and the cast to T is unchecked, so callers must ask
        // for a type DashboardViewModel can be assigned to.
        return (T) new DashboardViewModel(repository);
    }
}
