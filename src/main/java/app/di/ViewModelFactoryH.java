/*
 * Each call creates a new DrawerInjectorFactory bound to the module instance, passing null.
 */
package app.di;

public class ViewModelFactoryH implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryH(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new DrawerInjectorFactory(null);
  }
}
