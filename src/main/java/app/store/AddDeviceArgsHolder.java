/*
 * Holder whose only content is an empty companion singleton, created when the class initializes.
 */
package app.store;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddDeviceArgsHolder {
   public static final AddDeviceArgsHolder.Companion Companion = new AddDeviceArgsHolder.Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
