/*
 * Returns the container's billing repository, throwing a NullPointerException with the given
 * message if that field is null.
 */
package app.di;

import java.util.Objects;

public final class DaoProvider implements l.a.a {
  public final AppContainer container;

  public DaoProvider(AppContainer container) {
    this.container = container;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(container.repository, "Cannot return null from a non-@Nullable @Provides method");
  }
}
