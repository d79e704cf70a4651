/*
 * Each call creates a new LoginServersInjectorFactory bound to the module instance, passing null.
 */
package app.di;

public class ViewModelFactoryG implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryG(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new LoginServersInjectorFactory(null);
  }
}
