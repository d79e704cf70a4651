package app.di;

import javax.inject.Provider;

public class ViewModelFactoryV implements Provider<Object> {
  public final AppComponent module;

  public ViewModelFactoryV(AppComponent module) {
    this.module = module;
  }

  /**
   * Each call creates a new SubcomponentFactoryC0 bound to module, passing null.
   */
  @Override
  public Object get() {
    return module.new SubcomponentFactoryC0(null);
  }
}
