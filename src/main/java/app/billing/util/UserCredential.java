/*
 * Immutable pair of a loginHistoryReferenceId and a password, with value equality over both
 * fields, a matching hash and a readable dump.
 */
package app.billing.util;

import kotlin.jvm.internal.Intrinsics;

public final class UserCredential {
    public final String loginHistoryReferenceId;
    public final String password;

    public UserCredential(String loginHistoryReferenceId, String password) {
        this.loginHistoryReferenceId = loginHistoryReferenceId;
        this.password = password;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserCredential) {
                UserCredential userCredential = (UserCredential) obj;
                // Intrinsics.areEqual treats two nulls as equal, so fields that are both null
                // still match.
                if (Intrinsics.areEqual(this.loginHistoryReferenceId, userCredential.loginHistoryReferenceId) && Intrinsics.areEqual(this.password, userCredential.password)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String referenceId = this.loginHistoryReferenceId;
        int i = 0;
        // The hash is 31 times the id hash plus the password hash, with null counting as 0; for
        // example id null and password null give 0, so equal objects always hash alike.
        int hashCode = (referenceId != null ? referenceId.hashCode() : 0) * 31;
        String password = this.password;
        if (password != null) {
            i = password.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("UserCredential(loginHistoryReferenceId=");
        builder.append(this.loginHistoryReferenceId);
        builder.append(", password=");
        return builder.append(this.password).append(")").toString();
    }
}
