package app.di;

import javax.inject.Provider;

public class ViewModelFactoryK implements Provider<Object> {
  public final AppComponent module;

  public ViewModelFactoryK(AppComponent module) {
    this.module = module;
  }

  /**
   * Each call creates a new LoginVerificationInjectorFactory bound to module, passing null.
   */
  @Override
  public Object get() {
    return module.new LoginVerificationInjectorFactory(null);
  }
}
