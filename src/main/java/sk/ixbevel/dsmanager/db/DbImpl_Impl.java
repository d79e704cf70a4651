/*
 * Supplies Room with this database's open helper, invalidation tracker, table clearing and DAO.
 * Opening goes through RoomOpenHelper. It creates the tables and identity row on a new file,
 * checks the stored identity hash on later opens, and then hands the open database to the
 * invalidation tracker.
 */
package sk.ixbevel.dsmanager.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.db.LoginServerDao;
import app.db.LoginServerDaoImpl;

/**
 * The implementation Room looks up for DbImpl (written by hand, as no annotation processing runs):
 * the login_servers table at version 3, reached from older versions by Migrations.
 */
public final class DbImpl_Impl extends DbImpl {
    private volatile LoginServerDao loginServerDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 is compared with the file's version. When they differ, Room runs the
        // configured migrations or, if destructive fallback is allowed, drops and recreates the
        // tables.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // userCredentialsId is the primary key, so no two rows share it; host, username
                // and lastSuccessfulLogin are NOT NULL, so inserts without them fail.
                db.execSQL("CREATE TABLE IF NOT EXISTS `login_servers` (`userCredentialsId` TEXT NOT NULL, `customName` TEXT, `host` TEXT NOT NULL, `username` TEXT NOT NULL, `model` TEXT, `hostName` TEXT, `lastSuccessfulLogin` TEXT NOT NULL, PRIMARY KEY(`userCredentialsId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room compares this stored hash with IDENTITY_HASH on every open and refuses a
                // file whose hash matches neither given hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `login_servers`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeping the database and starting the tracker here lets observers of
                // login_servers hear about later writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "login_servers");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `login_servers`");
            super.setTransactionSuccessful();
        } finally {
            // Ending in finally rolls the delete back if it threw, because the transaction was
            // never marked successful.
            super.endTransaction();
        }
    }

    @Override
    public LoginServerDao getLoginServerDao() {
        // Double-checked on a volatile field: concurrent first callers still share one
        // LoginServerDaoImpl, and later calls skip the lock.
        if (loginServerDao == null) {
            synchronized (this) {
                if (loginServerDao == null) {
                    loginServerDao = new LoginServerDaoImpl(this);
                }
            }
        }
        return loginServerDao;
    }

    private static final String IDENTITY_HASH = "login_servers_v3";
}
