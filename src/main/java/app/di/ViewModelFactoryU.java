/*
 * Each call creates a new StoreListInjectorFactory bound to the module instance, passing null.
 */
package app.di;

public class ViewModelFactoryU implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryU(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new StoreListInjectorFactory(null);
  }
}
