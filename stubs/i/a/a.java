/*
 * Shim: dagger.android.AndroidInjector and its Factory (a_2) under the minified names app/di uses, with the
 * one-letter methods its injectors and factories declare. inject and create hand on to them.
 */
package i.a;

import dagger.android.AndroidInjector;

public interface a<T> extends AndroidInjector<T> {
  void a(Object instance);

  @Override
  default void inject(T instance) {
    a(instance);
  }

  interface a_2<T> extends AndroidInjector.Factory<T> {
    a<T> a(Object instance);

    @Override
    default AndroidInjector<T> create(T instance) {
      return a(instance);
    }
  }
}
