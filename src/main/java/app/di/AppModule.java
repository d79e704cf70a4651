/*
 * Holds the Android Context given at construction; ControllerFactory and DataSourceFactory only
 * null-check this module.
 */
package app.di;

import android.content.Context;

public final class AppModule {
  public final Context context;

  public AppModule(Context context) {
    this.context = context;
  }
}
