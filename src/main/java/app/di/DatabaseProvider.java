/*
 * Returns the container's login-server DAO, throwing a NullPointerException with the given message
 * if that field is null.
 */
package app.di;

import java.util.Objects;

public final class DatabaseProvider implements l.a.a {
  public final AppContainer container;

  public DatabaseProvider(AppContainer container) {
    this.container = container;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(container.dao, "Cannot return null from a non-@Nullable @Provides method");
  }
}
