/*
 * Returns the container's credential store, throwing a NullPointerException carrying the given
 * message if that field is null.
 */
package app.di;

import java.util.Objects;

public final class PreferencesProvider implements l.a.a {
  public final AppContainer container;

  public PreferencesProvider(AppContainer container) {
    this.container = container;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(container.preferences, "Cannot return null from a non-@Nullable @Provides method");
  }
}
