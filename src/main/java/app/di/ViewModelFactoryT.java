/*
 * Each call creates a new TasksInjectorFactory bound to the module instance, passing null.
 */
package app.di;

public class ViewModelFactoryT implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryT(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new TasksInjectorFactory(null);
  }
}
