/*
 * Room schema migrations: version 1 to 2 adds model and hostName columns to login_history, and 2
 * to 3 copies its rows into a new login_servers table keyed by userCredentialsId, then drops
 * login_history.
 */
package app.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migrations {
    public static final Migrations INSTANCE = new Migrations();
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE login_history ADD COLUMN model TEXT");
            database.execSQL("ALTER TABLE login_history ADD COLUMN hostName TEXT");
        }
    };
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `login_servers` (`userCredentialsId` TEXT NOT NULL, `customName` TEXT, `host` TEXT NOT NULL, `username` TEXT NOT NULL, `model` TEXT, `hostName` TEXT, `lastSuccessfulLogin` TEXT NOT NULL, PRIMARY KEY(`userCredentialsId`))");
            // customName is filled from hostName, and OR IGNORE skips rows that repeat a
            // userCredentialsId or hold NULL in a NOT NULL column, so those rows are gone once
            // login_history is dropped.
            database.execSQL("INSERT OR IGNORE INTO login_servers (userCredentialsId, customName, host, username, model, hostName, lastSuccessfulLogin) SELECT userCredentialsId, hostName, host, username, model, hostName, lastSuccessfulLogin FROM login_history ");
            database.execSQL("DROP TABLE login_history");
        }
    };
}
