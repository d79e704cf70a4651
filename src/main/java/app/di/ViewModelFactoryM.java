/*
 * Each call creates a new DashboardSettingsInjectorFactory bound to the module instance, passing
 * null.
 */
package app.di;

public class ViewModelFactoryM implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryM(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new DashboardSettingsInjectorFactory(null);
  }
}
