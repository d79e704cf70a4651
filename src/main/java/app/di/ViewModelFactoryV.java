/*
 * Each call creates a new StoreDetailInjectorFactory bound to the module instance, passing null.
 */
package app.di;

public class ViewModelFactoryV implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryV(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new StoreDetailInjectorFactory(null);
  }
}
