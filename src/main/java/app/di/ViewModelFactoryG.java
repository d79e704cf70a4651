package app.di;

import javax.inject.Provider;

public class ViewModelFactoryG implements Provider<Object> {
  public final AppComponent module;

  public ViewModelFactoryG(AppComponent module) {
    this.module = module;
  }

  /**
   * Each call creates a new SubcomponentFactoryW bound to module, passing null.
   */
  @Override
  public Object get() {
    return module.new SubcomponentFactoryW(null);
  }
}
