/*
 * Each call creates a new SystemInjectorFactory bound to the module instance, passing null.
 */
package app.di;

public class ViewModelFactoryN implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryN(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new SystemInjectorFactory(null);
  }
}
