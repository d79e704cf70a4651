/*
 * Click listener that sends a ClickToDeviceMore to the owner's click callback, carrying the
 * owner's device and withReceiver.y rather than the view passed to onClick.
 */
package app.login;

import android.view.View;

public final class ClickToDeviceMoreListener implements View.OnClickListener {
    public final LoginServerDeviceMoreClick owner;

    public ClickToDeviceMoreListener(LoginServerDeviceMoreClick loginServerDeviceMoreClick) {
        this.owner = loginServerDeviceMoreClick;
    }

    @Override
    public final void onClick(View view) {
        this.owner.click.invoke(new ClickEvent.ClickToDeviceMore(this.owner.loginServerDevice, this.owner.withReceiver.y));
    }
}
