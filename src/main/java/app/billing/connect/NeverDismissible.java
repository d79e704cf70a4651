/*
 * Navigate-up listener that always returns false, reporting the up action as not handled; the
 * constructor's callback is neither stored nor called.
 */
package app.billing.connect;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

public final class NeverDismissible implements AppBarConfiguration.OnNavigateUpListener {
   public NeverDismissible(Function0 fallback) {
   }

   @Override
   public final boolean onNavigateUp() {
      return false;
   }
}
