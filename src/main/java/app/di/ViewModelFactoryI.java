package app.di;

import javax.inject.Provider;

public class ViewModelFactoryI implements Provider<Object> {
  public final AppComponent module;

  public ViewModelFactoryI(AppComponent module) {
    this.module = module;
  }

  /**
   * Each call creates a new SubcomponentFactoryG0 bound to module, passing null.
   */
  @Override
  public Object get() {
    return module.new SubcomponentFactoryG0(null);
  }
}
