package app.di;

import javax.inject.Provider;

public class MainActivityInjectorFactoryProvider implements Provider<Object> {
  public final AppComponent module;

  public MainActivityInjectorFactoryProvider(AppComponent module) {
    this.module = module;
  }

  /**
   * Each call creates a new MainActivityInjectorFactory bound to module, passing null.
   */
  @Override
  public Object get() {
    return module.new MainActivityInjectorFactory(null);
  }
}
