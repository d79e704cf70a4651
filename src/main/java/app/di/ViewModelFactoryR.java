/*
 * Each call creates a new UsersInjectorFactory bound to the module instance, passing null.
 */
package app.di;

public class ViewModelFactoryR implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryR(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new UsersInjectorFactory(null);
  }
}
