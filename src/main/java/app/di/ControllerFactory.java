/*
 * Builds a LoginViewModel from six dependencies, calling get() on each held provider in a fixed
 * order every time its own get() runs, so each call constructs a new LoginViewModel object.
 * AppComponent passes in its own provider fields, all of which are assigned before this factory is
 * made.
 */
package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.dsm.api.DsManagerApi;
import app.dsm.api.SdkConfig;
import app.billing.LoginViewModel;
import app.billing.UtilizationPoller;
import app.db.LoginServerDao;
import app.billing.util.CredentialStore;

import java.util.Objects;

public final class ControllerFactory implements l.a.a {
  public final AppModule module;
  public final l.a.a<DsManagerApi> dsManagerApiProvider;
  public final l.a.a<SdkConfig> sdkConfigProvider;
  public final l.a.a<FirebaseAnalytics> analyticsProvider;
  public final l.a.a<LoginServerDao> loginServerDaoProvider;
  public final l.a.a<CredentialStore> credentialStoreProvider;
  public final l.a.a<UtilizationPoller> utilizationPollerProvider;

  @Override
  public Object get() {
    AppModule module = this.module;
    DsManagerApi api = this.dsManagerApiProvider.get();
    SdkConfig sdkConfig = this.sdkConfigProvider.get();
    FirebaseAnalytics analytics = this.analyticsProvider.get();
    LoginServerDao loginServerDao = this.loginServerDaoProvider.get();
    CredentialStore credentialStore = this.credentialStoreProvider.get();
    UtilizationPoller utilizationPoller = this.utilizationPollerProvider.get();
    // The module is read only to be null-checked. A null module throws NullPointerException, but
    // only after all six get() calls above have already run.
    Objects.requireNonNull(
        module);
    return new LoginViewModel(api, sdkConfig, analytics, loginServerDao, credentialStore,
        utilizationPoller);
  }
  /**
   * Stores references only; no get() runs here, so the dependencies are first obtained on the
   * first get().
   */
  public ControllerFactory(AppModule module , l.a.a<DsManagerApi> dsManagerApiProvider , l.a.a<SdkConfig> sdkConfigProvider , l.a.a<FirebaseAnalytics> analyticsProvider , l.a.a<LoginServerDao> loginServerDaoProvider , l.a.a<CredentialStore> credentialStoreProvider , l.a.a<UtilizationPoller> utilizationPollerProvider) {

    this.module = module;
    this.dsManagerApiProvider = dsManagerApiProvider;
    this.sdkConfigProvider = sdkConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.loginServerDaoProvider = loginServerDaoProvider;
    this.credentialStoreProvider = credentialStoreProvider;
    this.utilizationPollerProvider = utilizationPollerProvider;
  }
}
