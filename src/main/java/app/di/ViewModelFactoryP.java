/*
 * Each call creates a new StorageInjectorFactory bound to the module instance, passing null.
 */
package app.di;

public class ViewModelFactoryP implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryP(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new StorageInjectorFactory(null);
  }
}
