/*
 * Each call creates a new DashboardInjectorFactory bound to the module instance, passing null.
 */
package app.di;

public class ViewModelFactoryL implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryL(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new DashboardInjectorFactory(null);
  }
}
