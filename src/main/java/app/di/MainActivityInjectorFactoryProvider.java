/*
 * Exposes the held AppComponent's MainActivityInjectorFactory through the l.a.a interface, so
 * holders of that interface can get factories without a reference to the component type.
 */
package app.di;

public class MainActivityInjectorFactoryProvider implements l.a.a<Object> {
  public final AppComponent module;

  public MainActivityInjectorFactoryProvider(AppComponent module) {
    this.module = module;
  }

  /**
   * Each call creates a new SubcomponentFactoryS bound to module, passing null.
   */
  @Override
  public Object get() {
    return module.new MainActivityInjectorFactory(null);
  }
}
