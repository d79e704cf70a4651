package app.dashboard2;

import app.billing.EthernetRepository;

import f.q.h0;
import f.q.l0;

public final class NetworkViewModelFactory extends l0 {
    public final EthernetRepository state;

    public NetworkViewModelFactory(EthernetRepository ethernetRepository) {
        state = ethernetRepository;
    }

    @Override
    public <T extends h0> T a(Class<T> clazz) {
        EthernetRepository repository = state;
        return (T) new DashboardViewModel(repository);
    }
}
