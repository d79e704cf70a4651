/*
 * Exposes one static Companion instance that has no members; its constructor ignores the marker
 * argument.
 */
package app.billing.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CardCompanion {
	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
		}
	}
}
