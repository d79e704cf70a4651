/*
 * Creates a new LoginHistoryRepository on each get(), around the LoginServerDao its provider
 * returns at that moment.
 */
package app.di;

import app.billing.LoginHistoryRepository;
import app.db.LoginServerDao;

import java.util.Objects;

public final class DataSourceFactory implements l.a.a {
  public final AppModule module;
  public final l.a.a<LoginServerDao> loginServerDaoProvider;

  @Override
  public Object get() {
    AppModule module = this.module;
    LoginServerDao loginServerDao = this.loginServerDaoProvider.get();
    // A null module throws NullPointerException, but only after the DAO has already been fetched.
    Objects.requireNonNull(
        module);
    return new LoginHistoryRepository(loginServerDao);
  }
  public DataSourceFactory(AppModule module , l.a.a<LoginServerDao> loginServerDaoProvider) {

    this.module = module;
    this.loginServerDaoProvider = loginServerDaoProvider;
  }
}
