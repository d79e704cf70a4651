/*
 * Typed arguments of the add-user screen, read from a navigation Bundle. fromBundle validates
 * required keys in a fixed order and throws IllegalArgumentException on the first one that fails.
 * The three edit values are optional, and the remaining two keys are required. Equality, hashing
 * and the text form cover all five fields.
 */
package login.user;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginAddUserFragmentArgs implements NavArgs {
  public final String editCredentialsId;
  public final String editHostNameOrQuickConnect;
  public final String editUserName;
  public final String hostNameOrQuickConnect;
  public final String deviceName;
  public static final LoginAddUserFragmentArgs.Companion Companion = new LoginAddUserFragmentArgs.Companion((DefaultConstructorMarker)null);

  public static final LoginAddUserFragmentArgs fromBundle(Bundle bundle) {
    // The class loader is set before any read so the bundle can unparcel its contents with this
    // class's loader.
    bundle.setClassLoader(LoginAddUserFragmentArgs.class.getClassLoader());
    String editCredentialsId;
    // The three edit values are optional: an absent key gives null, and so does a key present with
    // a null value.
    if (bundle.containsKey("editCredentialsId")) {
      editCredentialsId = bundle.getString("editCredentialsId");
    } else {
      editCredentialsId = null;
    }

    String editHostNameOrQuickConnect;
    if (bundle.containsKey("editHostNameOrQuickConnect")) {
      editHostNameOrQuickConnect = bundle.getString("editHostNameOrQuickConnect");
    } else {
      editHostNameOrQuickConnect = null;
    }

    String editUserName;
    if (bundle.containsKey("editUserName")) {
      editUserName = bundle.getString("editUserName");
    } else {
      editUserName = null;
    }

    String hostNameOrQuickConnect;
    // The host key must be present and non-null. Absence and a null value each raise their own
    // IllegalArgumentException, and both checks run before deviceName is looked at.
    if (bundle.containsKey("hostNameOrQuickConnect")) {
      hostNameOrQuickConnect = bundle.getString("hostNameOrQuickConnect");
      if (hostNameOrQuickConnect == null) {
        throw new IllegalArgumentException("Argument \"hostNameOrQuickConnect\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"hostNameOrQuickConnect\" is missing and does not have an android:defaultValue");
    }

    // The deviceName key is required, but its value is not null-checked, so a key stored with null
    // still builds the args with a null deviceName.
    if (bundle.containsKey("deviceName")) {
      String deviceName = bundle.getString("deviceName");
      return new LoginAddUserFragmentArgs(editCredentialsId, editHostNameOrQuickConnect, editUserName, hostNameOrQuickConnect, deviceName);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceName\" is missing and does not have an android:defaultValue");
    }
  }

  /**
   * No validation happens here, so direct construction can produce a null host, which fromBundle
   * would reject.
   */
  public LoginAddUserFragmentArgs( String editCredentialsId,  String editHostNameOrQuickConnect,  String editUserName,  String hostNameOrQuickConnect,  String deviceName) {
    super();
    this.editCredentialsId = editCredentialsId;
    this.editHostNameOrQuickConnect = editHostNameOrQuickConnect;
    this.editUserName = editUserName;
    this.hostNameOrQuickConnect = hostNameOrQuickConnect;
    this.deviceName = deviceName;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof login.user.LoginAddUserFragmentArgs) {
        login.user.LoginAddUserFragmentArgs otherArgs = (login.user.LoginAddUserFragmentArgs)other;
        // Each field uses null-tolerant equality, matching hashCode's treatment of null as 0.
        if (Intrinsics.areEqual(this.editCredentialsId, otherArgs.editCredentialsId) && Intrinsics.areEqual(this.editHostNameOrQuickConnect, otherArgs.editHostNameOrQuickConnect) && Intrinsics.areEqual(this.editUserName, otherArgs.editUserName) && Intrinsics.areEqual(this.hostNameOrQuickConnect, otherArgs.hostNameOrQuickConnect) && Intrinsics.areEqual(this.deviceName, otherArgs.deviceName)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    String value = this.editCredentialsId;
    // The fields fold left to right, each step adding the next hash and multiplying by 31, with
    // null counting as 0. All nulls give 0.
    int partial1 = ((value != null) ? value.hashCode() : 0) * 31;
    value = this.editHostNameOrQuickConnect;
    int partial2 = (((value != null) ? value.hashCode() : 0) + partial1) * 31;
    value = this.editUserName;
    int partial3 = (((value != null) ? value.hashCode() : 0) + partial2) * 31;
    value = this.hostNameOrQuickConnect;
    int partial4 = (((value != null) ? value.hashCode() : 0) + partial3) * 31;
    value = this.deviceName;
    return ((value != null) ? value.hashCode() : 0) + partial4;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("LoginAddUserFragmentArgs(editCredentialsId=");
    builder.append(this.editCredentialsId);
    builder.append(", editHostNameOrQuickConnect=");
    builder.append(this.editHostNameOrQuickConnect);
    builder.append(", editUserName=");
    builder.append(this.editUserName);
    builder.append(", hostNameOrQuickConnect=");
    builder.append(this.hostNameOrQuickConnect);
    builder.append(", deviceName=");
    builder.append(this.deviceName);
    builder.append(")");
    return builder.toString();
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
