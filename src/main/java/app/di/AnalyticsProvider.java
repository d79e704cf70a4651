/*
 * Hands out the analytics instance held by the shared container, failing with a
 * NullPointerException if that field is null.
 */
package app.di;

import java.util.Objects;

public final class AnalyticsProvider implements l.a.a {
  public final AppContainer container;

  public AnalyticsProvider(AppContainer container) {
    this.container = container;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(container.analytics, "Cannot return null from a non-@Nullable @Provides method");
  }
}
