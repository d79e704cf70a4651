/*
 * Each call creates a new NetworkInjectorFactory bound to the module instance, passing null.
 */
package app.di;

public class ViewModelFactoryO implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryO(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new NetworkInjectorFactory(null);
  }
}
