/*
 * Each call creates a new PackagesInjectorFactory bound to the module instance, passing null.
 */
package app.di;

public class ViewModelFactoryQ implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryQ(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new PackagesInjectorFactory(null);
  }
}
