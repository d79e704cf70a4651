package app.di;

import javax.inject.Provider;

public class ViewModelFactoryM implements Provider<Object> {
  public final AppComponent module;

  public ViewModelFactoryM(AppComponent module) {
    this.module = module;
  }

  /**
   * Each call creates a new SubcomponentFactoryY bound to module, passing null.
   */
  @Override
  public Object get() {
    return module.new SubcomponentFactoryY(null);
  }
}
