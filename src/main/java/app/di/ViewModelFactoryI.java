/*
 * Each call creates a new LoginAddServerInjectorFactory bound to the module instance, passing
 * null.
 */
package app.di;

public class ViewModelFactoryI implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryI(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new LoginAddServerInjectorFactory(null);
  }
}
