package app.di;

import javax.inject.Provider;

public class ViewModelFactoryQ implements Provider<Object> {
  public final AppComponent module;

  public ViewModelFactoryQ(AppComponent module) {
    this.module = module;
  }

  /**
   * Each call creates a new SubcomponentFactoryG bound to module, passing null.
   */
  @Override
  public Object get() {
    return module.new SubcomponentFactoryG(null);
  }
}
