/*
 * Holder whose only content is an empty companion singleton, created when the class initializes.
 */
package app.billing.store;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListArgsHolder {
   public static final ListArgsHolder.Companion Companion = new ListArgsHolder.Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
