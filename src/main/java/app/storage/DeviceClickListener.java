package app.storage;

import android.content.Context;
import android.view.View;
import m.w.b.p_2;

/**
 * Click handler for one device row. It reports the device through callback together with host.x.
 */
public final class DeviceClickListener implements View.OnClickListener {
  public final ExternalDevice device;
  public final p_2 callback;
  public final j.a.b.m_2 host;

  // Only devices with a non-empty id are reported.
  @Override
  public final void onClick(View view) {
    String id = this.device.id;
    if (id != null && id.length() > 0) {
      // The device is the first argument and host.x the second; host.x is read at click time, not
      // at construction.
      this.callback.o(this.device, this.host.x);
    }

  }

  public DeviceClickListener(j.a.b.m_2 host, ExternalDevice device, Context context, p_2 callback) {
    this.host = host;
    this.device = device;
    this.callback = callback;
  }
}
