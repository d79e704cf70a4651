/*
 * Each call creates a new LoginVerificationInjectorFactory bound to the module instance, passing
 * null.
 */
package app.di;

public class ViewModelFactoryK implements l.a.a<Object> {
  public final AppComponent module;

  public ViewModelFactoryK(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new LoginVerificationInjectorFactory(null);
  }
}
