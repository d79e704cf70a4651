package app.di;

import javax.inject.Provider;

public class ViewModelFactoryS implements Provider<Object> {
  public final AppComponent module;

  public ViewModelFactoryS(AppComponent module) {
    this.module = module;
  }

  /**
   * Each call creates a new SubcomponentFactoryM bound to module, passing null.
   */
  @Override
  public Object get() {
    return module.new SubcomponentFactoryM(null);
  }
}
