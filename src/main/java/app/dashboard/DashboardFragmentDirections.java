package app.dashboard;

import sk.ixbevel.dsmanager.R;

public final class DashboardFragmentDirections {
    public static androidx.navigation.NavDirections actionGlobalPremiumFeatureFragment() {
        // The global action to the premium-feature screen, shown for a module that is not bought.
        return new androidx.navigation.ActionOnlyNavDirections(R.id.action_global_premiumFeatureFragment);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(m.w.c.f_2 marker) {
        }

        public final f.t.o_2 toStoreListFragment() {
            // Each call builds a new action for the dashboard-to-store-list navigation id.
            return new f.t.a(R.id.action_dashboardFragment_to_storeListFragment);
        }
    }
}
