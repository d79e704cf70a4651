package app.di;

import javax.inject.Provider;

public class ViewModelFactoryO implements Provider<Object> {
  public final AppComponent module;

  public ViewModelFactoryO(AppComponent module) {
    this.module = module;
  }

  /**
   * Each call creates a new SubcomponentFactoryK bound to module, passing null.
   */
  @Override
  public Object get() {
    return module.new SubcomponentFactoryK(null);
  }
}
