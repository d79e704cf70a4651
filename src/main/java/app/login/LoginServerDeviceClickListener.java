/*
 * Click listener that wraps its LoginServerDevice and the binding's t field in a
 * ClickEvent.ClickToDevice and hands that to the callback; the view passed to onClick is not used.
 */
package app.login;

import android.view.View;
import app.ui.viewholder.u;
import kotlin.jvm.functions.Function1;

public final class LoginServerDeviceClickListener implements View.OnClickListener {
    public final Function1 callback;

    public final LoginServerDevice device;

    public final u binding;

    public LoginServerDeviceClickListener(u binding, LoginServerDevice loginServerDevice, Function1 callback) {
        this.binding = binding;
        this.device = loginServerDevice;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.invoke(new ClickEvent.ClickToDevice(this.device, this.binding.t));
    }
}
