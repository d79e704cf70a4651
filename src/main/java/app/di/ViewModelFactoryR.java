package app.di;

import javax.inject.Provider;

public class ViewModelFactoryR implements Provider<Object> {
  public final AppComponent module;

  public ViewModelFactoryR(AppComponent module) {
    this.module = module;
  }

  /**
   * Each call creates a new SubcomponentFactoryI bound to module, passing null.
   */
  @Override
  public Object get() {
    return module.new SubcomponentFactoryI(null);
  }
}
