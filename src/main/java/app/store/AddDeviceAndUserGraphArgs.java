/*
 * Navigation arguments for the add-device-and-user graph, carrying three optional strings that are
 * null when absent. fromBundle reads each key on its own and never throws for a missing one.
 * Equality, hashing and the string form cover all three.
 */
package app.store;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddDeviceAndUserGraphArgs implements NavArgs {
   public final String editCredentialsId;
   public final String editHostNameOrQuickConnect;
   public final String editUserName;
   public static final AddDeviceAndUserGraphArgs.Companion Companion = new AddDeviceAndUserGraphArgs.Companion((DefaultConstructorMarker)null);

   /**
    * Leaves all three fields null, the same result as fromBundle on an empty bundle.
    */
   public AddDeviceAndUserGraphArgs() {
      this.editCredentialsId = null;
      this.editHostNameOrQuickConnect = null;
      this.editUserName = null;
   }

   public AddDeviceAndUserGraphArgs(String editCredentialsId, String editHostNameOrQuickConnect, String editUserName) {
      this.editCredentialsId = editCredentialsId;
      this.editHostNameOrQuickConnect = editHostNameOrQuickConnect;
      this.editUserName = editUserName;
   }

   public static final AddDeviceAndUserGraphArgs fromBundle(Bundle bundle) {
      Objects.requireNonNull(Companion);
      // The bundle's class loader is set before any read, so unparcelled values resolve against
      // this app's classes.
      bundle.setClassLoader(AddDeviceAndUserGraphArgs.class.getClassLoader());
      String credentialsId;
      // A missing key gives null instead of an exception, and so does a key stored with a null
      // value, so the two cases cannot be told apart afterwards.
      if (bundle.containsKey("editCredentialsId")) {
         credentialsId = bundle.getString("editCredentialsId");
      } else {
         credentialsId = null;
      }

      String hostNameOrQuickConnect;
      if (bundle.containsKey("editHostNameOrQuickConnect")) {
         hostNameOrQuickConnect = bundle.getString("editHostNameOrQuickConnect");
      } else {
         hostNameOrQuickConnect = null;
      }

      String userName;
      if (bundle.containsKey("editUserName")) {
         userName = bundle.getString("editUserName");
      } else {
         userName = null;
      }

      return new AddDeviceAndUserGraphArgs(credentialsId, hostNameOrQuickConnect, userName);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         boolean result;
         if (other instanceof AddDeviceAndUserGraphArgs) {
            AddDeviceAndUserGraphArgs that = (AddDeviceAndUserGraphArgs)other;
            // Intrinsics.areEqual treats null as equal to null, so two argument sets with the same
            // fields missing compare equal.
            if (Intrinsics.areEqual(this.editCredentialsId, that.editCredentialsId) && Intrinsics.areEqual(this.editHostNameOrQuickConnect, that.editHostNameOrQuickConnect) && Intrinsics.areEqual(this.editUserName, that.editUserName)) {
               result = true;
               return result;
            }
         }

         result = false;
         return result;
      } else {
         return true;
      }
   }

   /**
    * Multiplier-31 fold of the three field hashes with 0 for null; all null gives 0, and when only
    * editUserName is set the result is that string's hash alone, since it is added last without a
    * multiplier.
    */
   @Override
   public int hashCode() {
      String value = this.editCredentialsId;
      int userNameHash = 0;
      int credentialsIdHash;
      if (value != null) {
         credentialsIdHash = value.hashCode();
      } else {
         credentialsIdHash = 0;
      }

      value = this.editHostNameOrQuickConnect;
      int hostNameHash;
      if (value != null) {
         hostNameHash = value.hashCode();
      } else {
         hostNameHash = 0;
      }

      value = this.editUserName;
      if (value != null) {
         userNameHash = value.hashCode();
      }

      return (credentialsIdHash * 31 + hostNameHash) * 31 + userNameHash;
   }

   @Override
   public String toString() {
      return "AddDeviceAndUserGraphArgs(editCredentialsId=" + this.editCredentialsId + ", editHostNameOrQuickConnect=" + this.editHostNameOrQuickConnect + ", editUserName=" + this.editUserName + ")";
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
