/*
 * Each call creates a new LogsInjectorFactory bound to the module instance, passing null.
 */
package app.di;

public class ViewModelFactoryS implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryS(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new LogsInjectorFactory(null);
  }
}
