/*
 * Supplies navigation directions from the dashboard that carry no arguments, one as a static
 * method and one through the Companion singleton, each wrapping a single action id.
 */
package app.dashboard;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import sk.ixbevel.dsmanager.R;

public final class DashboardFragmentDirections {
    public static androidx.navigation.NavDirections actionGlobalPremiumFeatureFragment() {
        // The global action to the premium-feature screen, shown for a module that is not bought.
        return new androidx.navigation.ActionOnlyNavDirections(R.id.action_global_premiumFeatureFragment);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * The marker parameter is never read; the Companion field passes null for it.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Each call returns a new ActionOnlyNavDirections for the store list action.
         */
        public final NavDirections toStoreListFragment() {
            return new ActionOnlyNavDirections(R.id.action_dashboardFragment_to_storeListFragment);
        }
    }
}
