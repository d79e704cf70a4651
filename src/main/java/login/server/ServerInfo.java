/*
 * Pairs the host or connect ID the user entered with the hostname a server reported. It is
 * compared, hashed and printed by both strings, and either string may be null.
 */
package login.server;

import kotlin.jvm.internal.Intrinsics;

public final class ServerInfo {
    public final String hostOrQuickConnectId;
    public final String hostname;

    public ServerInfo(String hostOrQuickConnectId, String hostname) {

        this.hostOrQuickConnectId = hostOrQuickConnectId;
        this.hostname = hostname;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ServerInfo) {
                ServerInfo serverInfo = (ServerInfo) other;
                // Intrinsics.areEqual treats two nulls as equal, so null fields compare without
                // throwing.
                if (Intrinsics.areEqual((Object) this.hostOrQuickConnectId, (Object) serverInfo.hostOrQuickConnectId) && Intrinsics.areEqual((Object) this.hostname, (Object) serverInfo.hostname)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.hostOrQuickConnectId;
        int i = 0;
        // The result is hash(first)*31 + hash(second), with null counting as 0. For example, two
        // null fields give 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.hostname;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ServerInfo(hostOrQuickConnectId=");
        builder.append(this.hostOrQuickConnectId);
        builder.append(", hostname=");
        builder.append(this.hostname);
        builder.append(")");
        return builder.toString();
    }
}
