package app.db;

import f.w.q.Migration;
import f.z.a.SupportSQLiteDatabase;
import f.z.a.f.FrameworkSQLiteDatabase;

public final class Migrations {
    public static final Migrations INSTANCE = new Migrations();
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            ((FrameworkSQLiteDatabase) database).f.execSQL("ALTER TABLE login_history ADD COLUMN model TEXT");
            ((FrameworkSQLiteDatabase) database).f.execSQL("ALTER TABLE login_history ADD COLUMN hostName TEXT");
        }
    };
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            ((FrameworkSQLiteDatabase) database).f.execSQL("CREATE TABLE IF NOT EXISTS `login_servers` (`userCredentialsId` TEXT NOT NULL, `customName` TEXT, `host` TEXT NOT NULL, `username` TEXT NOT NULL, `model` TEXT, `hostName` TEXT, `lastSuccessfulLogin` TEXT NOT NULL, PRIMARY KEY(`userCredentialsId`))");
            ((FrameworkSQLiteDatabase) database).f.execSQL("INSERT OR IGNORE INTO login_servers (userCredentialsId, customName, host, username, model, hostName, lastSuccessfulLogin) SELECT userCredentialsId, hostName, host, username, model, hostName, lastSuccessfulLogin FROM login_history ");
            ((FrameworkSQLiteDatabase) database).f.execSQL("DROP TABLE login_history");
        }
    };
}
