/*
 * Click listener that passes its fixed DrawerServerDevice to a Function1 callback on each click.
 */
package app.login;

import android.content.Context;
import android.view.View;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {

    public final Function1 callback;

    public final DrawerServerDevice device;

    public ItemClickListener(Context context, DrawerServerDevice drawerServerDevice, Function1 callback) {
        this.device = drawerServerDevice;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used; the callback always receives the device given at
        // construction.
        this.callback.invoke(this.device);
    }
}
