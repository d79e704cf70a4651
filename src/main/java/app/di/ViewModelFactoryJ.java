/*
 * Each call creates a new LoginAddUserInjectorFactory bound to the module instance, passing null.
 */
package app.di;

public class ViewModelFactoryJ implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryJ(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new LoginAddUserInjectorFactory(null);
  }
}
