/*
 * Immutable pair of a one-time code and a remember-me flag, with value equality over both fields.
 */
package app.control;

import kotlin.jvm.internal.Intrinsics;

public final class TwoFaConfig {
   public final String otpCode;
   public final boolean rememberMe;

   public TwoFaConfig(String otpCode, boolean rememberMe) {
      this.otpCode = otpCode;
      this.rememberMe = rememberMe;
   }

   @Override
   public boolean equals(Object o) {
      label31: {
         if (this != o) {
            if (o instanceof TwoFaConfig) {
               TwoFaConfig other = (TwoFaConfig)o;
               if (Intrinsics.areEqual(this.otpCode, other.otpCode) && this.rememberMe == other.rememberMe) {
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
      String code = this.otpCode;
      // The code's hash is multiplied by 31 and 1 is added when rememberMe is set, so (null, true)
      // hashes to 0 * 31 + 1 = 1.
      int result = (code != null ? code.hashCode() : 0) * 31;
      int remember = this.rememberMe ? 1 : 0;
      return result + (remember != 0 ? 1 : remember);
   }

   @Override
   public String toString() {
      return "TwoFaConfig(otpCode=" + this.otpCode + ", rememberMe=" + this.rememberMe + ")";
   }
}
