/*
 * Click handler that passes its external device, together with the view holder's more view, to a
 * two-argument callback.
 */
package app.storage;

import android.content.Context;
import android.view.View;
import app.ui.viewholder.ExternalDeviceViewHolder;
import kotlin.jvm.functions.Function2;

public final class DeviceClickListener implements View.OnClickListener {
  public final ExternalDevice device;
  public final Function2<ExternalDevice, View, ?> callback;
  public final ExternalDeviceViewHolder host;

  // Only devices with a non-empty id are reported.
  @Override
  public final void onClick(View view) {
    String id = this.device.id;
    if (id != null && id.length() > 0) {
      // The callback always gets the holder's more view from getMore(), not the view that was
      // clicked.
      this.callback.invoke(this.device, this.host.getMore());
    }

  }

  public DeviceClickListener(ExternalDeviceViewHolder host, ExternalDevice device, Context context, Function2<ExternalDevice, View, ?> callback) {
    this.host = host;
    this.device = device;
    this.callback = callback;
  }
}
