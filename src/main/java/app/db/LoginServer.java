/*
 * Immutable record for one row of login_servers, whose seven fields LoginServerDaoImpl binds and
 * reads in constructor order. copy changes some fields and keeps the rest, and equality, hashing
 * and toString cover all seven fields. userCredentialsId is the key that update matches on, so
 * changing it through copy and then calling update targets a different row.
 */
package app.db;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.OffsetDateTime;

public final class LoginServer {
    public final String customName;
    public final String host;
    public final OffsetDateTime lastSuccessfulLogin;
    public final String model;
    public final String hostName;
    /**
     * Primary key of login_servers; host, username and lastSuccessfulLogin are also NOT NULL
     * there, so null values in any of these four fields make inserts fail.
     */
    public final String userCredentialsId;
    public final String username;

    // Bits of i select which values are taken over from loginServer; otherwise the passed values are used.
    public static LoginServer copy(LoginServer loginServer, String userCredentialsId, String customName, String host, String username, String model, String hostName, OffsetDateTime lastSuccessfulLogin, int i) {
        // For example i = 5 sets bits 1 and 4, so userCredentialsId and host come from loginServer
        // and the other five from the arguments; i = 127 gives a field-for-field copy and i = 0
        // ignores loginServer.
        String newUserCredentialsId = (i & 1) != 0 ? loginServer.userCredentialsId : userCredentialsId;
        String newCustomName = (i & 2) != 0 ? loginServer.customName : customName;
        String newHost = (i & 4) != 0 ? loginServer.host : host;
        String newUsername = (i & 8) != 0 ? loginServer.username : username;
        String newModel = (i & 16) != 0 ? loginServer.model : model;
        String newHostName = (i & 32) != 0 ? loginServer.hostName : hostName;
        OffsetDateTime loginDatabase = (i & 64) != 0 ? loginServer.lastSuccessfulLogin : lastSuccessfulLogin;
        return new LoginServer(newUserCredentialsId, newCustomName, newHost, newUsername, newModel, newHostName, loginDatabase);
    }

    /**
     * Parameter order differs from field declaration order and matches the column order used by
     * the DAO's insert and by the CREATE TABLE statement.
     */
    public LoginServer(String userCredentialsId, String customName, String host, String username, String model, String hostName, OffsetDateTime lastSuccessfulLogin) {
        this.userCredentialsId = userCredentialsId;
        this.customName = customName;
        this.host = host;
        this.username = username;
        this.model = model;
        this.hostName = hostName;
        this.lastSuccessfulLogin = lastSuccessfulLogin;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LoginServer) {
                LoginServer loginDatabase = (LoginServer) obj;
                // All seven fields must match; lastSuccessfulLogin is compared with
                // OffsetDateTime.equals, so the same instant at different offsets counts as
                // different.
                if (Intrinsics.areEqual(this.userCredentialsId, loginDatabase.userCredentialsId) && Intrinsics.areEqual(this.customName, loginDatabase.customName) && Intrinsics.areEqual(this.host, loginDatabase.host) && Intrinsics.areEqual(this.username, loginDatabase.username) && Intrinsics.areEqual(this.model, loginDatabase.model) && Intrinsics.areEqual(this.hostName, loginDatabase.hostName) && Intrinsics.areEqual(this.lastSuccessfulLogin, loginDatabase.lastSuccessfulLogin)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String userCredentialsId = this.userCredentialsId;
        int i = 0;
        // Folds the fields in constructor order as h = h * 31 + field hash, with null counting as
        // 0, so two servers equal under equals get equal hashes; all fields null give 0.
        int hashCode = (userCredentialsId != null ? userCredentialsId.hashCode() : 0) * 31;
        String customName = this.customName;
        int hashCode2 = (hashCode + (customName != null ? customName.hashCode() : 0)) * 31;
        String host = this.host;
        int hashCode3 = (hashCode2 + (host != null ? host.hashCode() : 0)) * 31;
        String username = this.username;
        int hashCode4 = (hashCode3 + (username != null ? username.hashCode() : 0)) * 31;
        String model = this.model;
        int hashCode5 = (hashCode4 + (model != null ? model.hashCode() : 0)) * 31;
        String hostName = this.hostName;
        int hashCode6 = (hashCode5 + (hostName != null ? hostName.hashCode() : 0)) * 31;
        OffsetDateTime lastLogin = this.lastSuccessfulLogin;
        if (lastLogin != null) {
            i = lastLogin.hashCode();
        }
        return hashCode6 + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("LoginServer(userCredentialsId=");
        builder.append(this.userCredentialsId);
        builder.append(", customName=");
        builder.append(this.customName);
        builder.append(", host=");
        builder.append(this.host);
        builder.append(", username=");
        builder.append(this.username);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(", hostName=");
        builder.append(this.hostName);
        builder.append(", lastSuccessfulLogin=");
        builder.append(this.lastSuccessfulLogin);
        builder.append(")");
        return builder.toString();
    }
}
