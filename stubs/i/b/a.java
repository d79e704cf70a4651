/*
 * Shim: dagger.internal.DoubleCheck as app/di's AppComponent calls it (a public constructor and the static c). It
 * hands on to DoubleCheck.provider, which makes the wrapped provider answer one instance.
 */
package i.b;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class a<T> implements l.a.a<T> {
  public static final Object c = new Object();

  private final Provider<T> provider;

  public a(Provider<T> provider) {
    this.provider = DoubleCheck.provider(provider);
  }

  @Override
  public T get() {
    return provider.get();
  }
}
