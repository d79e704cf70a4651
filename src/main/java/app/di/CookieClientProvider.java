/*
 * Builds a new SdkConfig on every call around an HTTP client whose cookie jar caches cookies in
 * memory and stores them in a preferences file.
 */
package app.di;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.Objects;

import app.billing.util.ViewBindingsKt;
import app.dsm.api.SdkConfig;
import app.dsm.api.SynologyHttpClient;

public final class CookieClientProvider implements l.a.a {
  public final AppModule module;

  public CookieClientProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // The module is only null-checked here and then read for its context.
    Objects.requireNonNull(module);
    return new SdkConfig(new SynologyHttpClient(false,
        new PersistentCookieJar(new SetCookieCache(),
            new SharedPrefsCookiePersistor(ViewBindingsKt.openPreferences(module.context, "C93Kq5Itim53Lmlhp70WNXAek9AeMpYaorToeH2S")))),
        false, 2);
  }
}
