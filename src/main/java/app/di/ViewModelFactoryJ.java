package app.di;

import javax.inject.Provider;

public class ViewModelFactoryJ implements Provider<Object> {
  public final AppComponent module;

  public ViewModelFactoryJ(AppComponent module) {
    this.module = module;
  }

  /**
   * Each call creates a new SubcomponentFactoryO bound to module, passing null.
   */
  @Override
  public Object get() {
    return module.new SubcomponentFactoryO(null);
  }
}
