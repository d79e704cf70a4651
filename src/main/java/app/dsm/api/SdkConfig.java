/*
 * Holds the HTTP client and the JSON fallback flag used at login, with value equality over both.
 * The mask constructor fills in defaults for the fields whose bits are set.
 */
package app.dsm.api;

import kotlin.jvm.internal.Intrinsics;

public final class SdkConfig {
   public final SynologyHttpClient clientManager;
   public final boolean allowJsonFallback;

   public SdkConfig(SynologyHttpClient clientManager, boolean allowJsonFallback) {
      this.clientManager = clientManager;
      this.allowJsonFallback = allowJsonFallback;
   }

   // Bit 1 of defaultsMask selects the default client, bit 2 the default fallback flag (true).
   public SdkConfig(SynologyHttpClient clientManager, boolean allowJsonFallback, int defaultsMask) {
      if ((defaultsMask & 1) != 0) {
         // Each defaulted config builds its own client with its own new MemoryCookieJar, so
         // cookies are never shared between defaulted configs.
         clientManager = new SynologyHttpClient(false, new MemoryCookieJar());
      }

      this.clientManager = clientManager;
      this.allowJsonFallback = (defaultsMask & 2) != 0 ? true : allowJsonFallback;
   }

   public SdkConfig() {
      // Mask 3 sets both bits, giving a new default client and allowJsonFallback true; the null
      // and false passed in are ignored.
      this(null, false, 3);
   }

   @Override
   public boolean equals(Object o) {
      label31: {
         if (this != o) {
            if (o instanceof SdkConfig) {
               SdkConfig other = (SdkConfig)o;
               if (Intrinsics.areEqual(this.clientManager, other.clientManager) && this.allowJsonFallback == other.allowJsonFallback) {
                  break label31;
               }
            }

            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      SynologyHttpClient client = this.clientManager;
      int result = (client != null ? client.hashCode() : 0) * 31;
      int fallback = this.allowJsonFallback ? 1 : 0;
      // Uses the same scheme as TwoFaConfig: the client's hash times 31, plus 1 when fallback is
      // allowed.
      return result + (fallback != 0 ? 1 : fallback);
   }

   @Override
   public String toString() {
      return "SdkConfig(clientManager=" + this.clientManager + ", allowJsonFallback=" + this.allowJsonFallback + ")";
   }
}
