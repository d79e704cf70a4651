/*
 * Creates the app-wide singletons once, eagerly, in the constructor: analytics, a credential
 * store, the Room database with its DAO, and a billing repository. The provider classes only read
 * these final fields.
 */
package app.di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.billing.BillingRepository;
import app.db.LoginDatabase;
import app.db.LoginServerDao;
import app.db.Migrations;
import app.billing.util.CredentialStore;
import app.billing.util.SharedPrefsCredentialStore;
import sk.ixbevel.dsmanager.abs.DsApplication;
import sk.ixbevel.dsmanager.db.DbImpl;

/**
 *   Module for providing dependencies creation
 *
 */
public final class AppContainer {

    public final DsApplication application;
    public final FirebaseAnalytics analytics;

    public final BillingRepository repository;

    public final LoginServerDao dao;
    public final CredentialStore preferences;
    public final LoginDatabase database;
    public final Context context;

    public AppContainer(DsApplication application) {
        this.application = application;
        // The application serves as the context, so both fields hold one object.
        this.context = application;

        analytics = FirebaseAnalytics.getInstance(application);

        preferences = new SharedPrefsCredentialStore( application);

        // Journal mode stays automatic: write-ahead logging unless the device is low on RAM.
        RoomDatabase.Builder<DbImpl> builder = Room.databaseBuilder(application,
                DbImpl.class, "app_database").addMigrations(Migrations.MIGRATION_1_2).addMigrations(Migrations.MIGRATION_2_3);

        // The cast requires DbImpl to extend LoginDatabase; otherwise a ClassCastException is
        // thrown here.
        database = (LoginDatabase) builder.build();
        dao = database.getLoginServerDao();

        // Must follow the analytics assignment, which it receives as an argument.
        repository = new BillingRepository(application, analytics );
    }
}
