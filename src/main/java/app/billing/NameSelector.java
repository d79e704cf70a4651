package app.billing;

import androidx.arch.core.util.Function;

import app.db.LoginServer;

/**
 * Picks the name shown for a login server: its custom name, else its host name, else its host.
 */
public final class NameSelector<I, O> implements Function {
    /**
     * A null server, or null at every level, yields null. An empty custom name is still returned
     * rather than skipped.
     */
    @Override
    public final Object apply(Object obj) {
        String str = null;
        LoginServer loginServer = (LoginServer) obj;
        String str2 = loginServer == null ? null : loginServer.customName;
        if (str2 == null) {
            str2 = loginServer != null ? loginServer.hostName : null;
        }
        if (str2 != null) {
            return str2;
        }
        if (loginServer != null) {
            str = loginServer.host;
        }
        return str;
    }
}
