/*
 * Exposes a single accessor returning the LoginServerDao for this database.
 */
package app.db;

public interface LoginDatabase {
    LoginServerDao getLoginServerDao();
}
