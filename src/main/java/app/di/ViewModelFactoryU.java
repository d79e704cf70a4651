package app.di;

import javax.inject.Provider;

public class ViewModelFactoryU implements Provider<Object> {
  public final AppComponent module;

  public ViewModelFactoryU(AppComponent module) {
    this.module = module;
  }

  /**
   * Each call creates a new SubcomponentFactoryC bound to module, passing null.
   */
  @Override
  public Object get() {
    return module.new SubcomponentFactoryC(null);
  }
}
