/*
 * Room-style implementation of LoginServerDao over the login_servers table. Writes go through
 * reusable statement adapters that bind the seven LoginServer fields in constructor order inside
 * an explicit transaction. Reads acquire a RoomSQLiteQuery, bind it, then map cursor columns by
 * name back into LoginServer. One-shot methods run through CoroutinesRoom.execute and release
 * their query after one run, while Flow methods use CoroutinesRoom.createFlow, which reruns the
 * same query after each table write, so that query lives until the callable is finalized.
 */
package app.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.OffsetDateTime;

public final class LoginServerDaoImpl implements LoginServerDao {

    /**
     * Every statement, transaction and query here runs against this one database; the adapters and
     * the delete statement are tied to it at construction.
     */
    public final RoomDatabase database;

    /**
     * Reusable compiled INSERT for a whole LoginServer, driven by insert.
     */
    public final EntityInsertionAdapter<LoginServer> insertAdapter;

    /**
     * Shared by writes and reads, so lastSuccessfulLogin is formatted to text and parsed back by
     * the same object.
     */
    public final OffsetDateTimeParser converter = new OffsetDateTimeParser();

    /**
     * Reusable compiled UPDATE that finds the row by userCredentialsId, driven by update.
     */
    public final EntityDeletionOrUpdateAdapter<LoginServer> updateAdapter;

    /**
     * Reusable compiled DELETE by host and username; each use must pair acquire with release so
     * the statement can be handed out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByAddress;

    public LoginServerDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        // The anonymous subclasses supply only the SQL and the binding; the base statement
        // compiles createQuery and reuses the compiled form while it is not in use.
        this.insertAdapter = new EntityInsertionAdapter<LoginServer>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes an insert whose userCredentialsId already exists fail with a
                // constraint error, so callers that want to replace a row must call update
                // instead.
                return "INSERT OR ABORT INTO `login_servers` (`userCredentialsId`,`customName`,`host`,`username`,`model`,`hostName`,`lastSuccessfulLogin`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             LoginServer value) {
                // Each field is bound after a null check because bindString does not accept null;
                // placeholders 1 to 7 follow the column list above.
                if (value.userCredentialsId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.userCredentialsId);
                }
                if (value.customName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.customName);
                }
                if (value.host == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.host);
                }
                if (value.username == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.username);
                }
                if (value.model == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.model);
                }
                if (value.hostName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.hostName);
                }
                // lastSuccessfulLogin goes through the converter, and both a null date and a null
                // converter result end up bound as SQL NULL.
                final OffsetDateTime lastSuccessfulLogin = value.lastSuccessfulLogin;
                final String _tmp;
                if (lastSuccessfulLogin != null) {
                    _tmp = LoginServerDaoImpl.this.converter.format(lastSuccessfulLogin);
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LoginServer>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 7 set every column, including userCredentialsId, and
                // placeholder 8 picks the row by that same userCredentialsId, so an update can
                // never move a row to a new key.
                return "UPDATE OR ABORT `login_servers` SET `userCredentialsId` = ?,`customName` = ?,`host` = ?,`username` = ?,`model` = ?,`hostName` = ?,`lastSuccessfulLogin` = ? WHERE `userCredentialsId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             LoginServer value) {
                if (value.userCredentialsId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.userCredentialsId);
                }
                if (value.customName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.customName);
                }
                if (value.host == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.host);
                }
                if (value.username == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.username);
                }
                if (value.model == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.model);
                }
                if (value.hostName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.hostName);
                }
                final OffsetDateTime lastSuccessfulLogin = value.lastSuccessfulLogin;
                final String _tmp;
                if (lastSuccessfulLogin != null) {
                    _tmp = LoginServerDaoImpl.this.converter.format(lastSuccessfulLogin);
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                // Placeholder 8 repeats the key; if no row has it, the UPDATE changes nothing and
                // raises no error.
                if (value.userCredentialsId == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.userCredentialsId);
                }
            }
        };
        this.__preparedStmtOfDeleteByAddress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A null host or username binds NULL, and host == NULL is never true in SQL, so
                // such a delete removes no rows; the same holds for the find and observe queries
                // below.
                final String _query = "DELETE from login_servers WHERE host == ? AND username == ?";
                return _query;
            }
        };
    }

    /**
     * Adds server as a new row inside a transaction; this fails if its key already exists.
     */
    @Override
    public Object insert(final LoginServer server, Continuation<? super Unit> continuation) {
        // CoroutinesRoom.execute suspends the caller while the callable runs, and the true flag
        // marks the work as a transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // With the explicit transaction, an exception from insert skips
                // setTransactionSuccessful, so endTransaction rolls the insert back.
                database.beginTransaction();
                try {
                    // insert acquires the shared statement, binds server through bind above,
                    // executes it and releases it.
                    insertAdapter.insert(server);
                    database.setTransactionSuccessful();
                    // Unit.INSTANCE is the value handed back by a Kotlin suspend function that
                    // returns Unit.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Rewrites every column of the row whose userCredentialsId matches server, inside a
     * transaction.
     */
    @Override
    public Object update(final LoginServer server, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handle binds the server and executes the UPDATE once; its row count is
                    // dropped, so callers cannot tell a changed row from none.
                    updateAdapter.handle(server);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }


    @Override
    public Object deleteByHostAndUsername(final String hostname, final String username, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired and bound before the transaction starts and released
                // in finally after endTransaction, so it returns to the pool even when the delete
                // throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAddress.acquire();
                if (hostname == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, hostname);
                }
                if (username == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, username);
                }
                database.beginTransaction();
                try {
                    // Deletes every row matching both values; the affected count is dropped.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    __preparedStmtOfDeleteByAddress.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Looks up one server by its primary key, suspending until the read finishes.
     */
    @Override
    public Object findByCredentialsId(final String userCredentialsId,
                                      Continuation<? super LoginServer> continuation) {
        // The query is acquired and bound on the calling thread, then read inside the callable and
        // released in its finally, so it serves exactly one lookup.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from login_servers WHERE userCredentialsId == ?", 1);
        if (userCredentialsId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userCredentialsId);
        }
        // false means no transaction is opened for this single read.
        return CoroutinesRoom.execute(database, false, new Callable<LoginServer>() {
            @Override
            public LoginServer call() {
                // No cancellation signal is passed, so the query cannot be cancelled partway
                // through.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once before reading, so the column
                    // order of SELECT * does not matter; a missing column throws
                    // IllegalArgumentException.
                    final int _cursorIndexOfUserCredentialsId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCredentialsId");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
                    final int _cursorIndexOflastSuccessfulLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSuccessfulLogin");
                    final LoginServer _result;
                    // Only the first row is read; userCredentialsId is the primary key, so at most
                    // one row matches, and no match gives null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserCredentialsId;
                        _tmpUserCredentialsId = _cursor.getString(_cursorIndexOfUserCredentialsId);
                        final String _tmpCustomName;
                        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        final String _tmpHost;
                        _tmpHost = _cursor.getString(_cursorIndexOfHost);
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        final String _tmpModel;
                        _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        final String _tmpHostName;
                        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
                        final String _tmpLastSuccessfulLogin;
                        _tmpLastSuccessfulLogin = _cursor.getString(_cursorIndexOflastSuccessfulLogin);
                        // The stored text goes back through the converter that produced it on
                        // write.
                        final OffsetDateTime _tmpLastSuccessfulLogin1 = converter.parse(_tmpLastSuccessfulLogin);
                        _result = new LoginServer(_tmpUserCredentialsId, _tmpCustomName, _tmpHost, _tmpUsername, _tmpModel, _tmpHostName, _tmpLastSuccessfulLogin1);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query is released, on success or on
                    // exception.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation
        );
    }

    @Override
    public Object findByHostAndUsername(final String host,
                                        final String username,
                                        Continuation<? super LoginServer> continuation) {
        // host and username are not a key of login_servers, so several rows can match; only the
        // first row the cursor yields is returned, and the query sets no order among them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from login_servers WHERE host == ? AND username == ?", 2);
        if (host == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, host);
        }
        if (username == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, username);
        }
        return CoroutinesRoom.execute(database, false, new Callable<LoginServer>() {
            @Override
            public LoginServer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserCredentialsId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCredentialsId");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
                    final int _cursorIndexOflastSuccessfulLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSuccessfulLogin");
                    final LoginServer _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserCredentialsId;
                        _tmpUserCredentialsId = _cursor.getString(_cursorIndexOfUserCredentialsId);
                        final String _tmpCustomName;
                        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        final String _tmpHost;
                        _tmpHost = _cursor.getString(_cursorIndexOfHost);
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        final String _tmpModel;
                        _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        final String _tmpHostName;
                        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
                        final String _tmpLastSuccessfulLogin;
                        _tmpLastSuccessfulLogin = _cursor.getString(_cursorIndexOflastSuccessfulLogin);
                        final OffsetDateTime _tmpLastSuccessfulLogin1 = converter.parse(_tmpLastSuccessfulLogin);
                        _result = new LoginServer(_tmpUserCredentialsId, _tmpCustomName, _tmpHost, _tmpUsername, _tmpModel, _tmpHostName, _tmpLastSuccessfulLogin1);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation
        );
    }

    @Override
    public Flow<List<LoginServer>> observeAll(String order) {
        // The order is an SQL expression, not a value: a bound parameter would sort by a constant.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from login_servers ORDER BY " + order, 0);
        // createFlow reruns the callable each time login_servers is written, and the Flow emits
        // the new list each time; false means the reads run without a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"login_servers"}, new Callable<List<LoginServer>>() {
            @Override
            public List<LoginServer> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserCredentialsId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCredentialsId");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
                    final int _cursorIndexOflastSuccessfulLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSuccessfulLogin");
                    // The list is sized to the row count; an empty table yields an empty list,
                    // never null.
                    final List<LoginServer> _result = new ArrayList<LoginServer>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row in
                    // the requested order.
                    while (_cursor.moveToNext()) {
                        final LoginServer _item;
                        final String _tmpUserCredentialsId;
                        _tmpUserCredentialsId = _cursor.getString(_cursorIndexOfUserCredentialsId);
                        final String _tmpCustomName;
                        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        final String _tmpHost;
                        _tmpHost = _cursor.getString(_cursorIndexOfHost);
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        final String _tmpModel;
                        _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        final String _tmpHostName;
                        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
                        final String _tmpLastSuccessfulLogin;
                        _tmpLastSuccessfulLogin = _cursor.getString(_cursorIndexOflastSuccessfulLogin);
                        final OffsetDateTime _tmpLastSuccessfulLogin1 = converter.parse(_tmpLastSuccessfulLogin);
                        // Each row becomes a new LoginServer, so every emission holds new objects
                        // rather than updated ones.
                        _item = new LoginServer(_tmpUserCredentialsId, _tmpCustomName, _tmpHost, _tmpUsername, _tmpModel, _tmpHostName, _tmpLastSuccessfulLogin1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run; the query is kept because the next
                    // write to the table runs it again.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query is released only when the garbage collector finalizes the callable,
                // since no single run knows that it is the last one.
                _statement.release();
            }
        });
    }


    @Override
    public Flow<LoginServer> observeByHostAndUsername(String host, String username) {
        // The query is bound once here and reused on every rerun, so host and username stay fixed
        // for the life of the Flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from login_servers WHERE host == ? AND username == ?", 2);
        if (host == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, host);
        }
        if (username == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, username);
        }
        // The whole table is watched, so writes to any row, not only the matching one, rerun the
        // query and emit again.
        return CoroutinesRoom.createFlow(database, false, new String[]{"login_servers"}, new Callable<LoginServer>() {
            @Override
            public LoginServer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserCredentialsId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCredentialsId");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
                    final int _cursorIndexOflastSuccessfulLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSuccessfulLogin");
                    final LoginServer _result;
                    // The same first-row rule as in findByHostAndUsername applies: with several
                    // matching rows, only the first is emitted.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserCredentialsId;
                        _tmpUserCredentialsId = _cursor.getString(_cursorIndexOfUserCredentialsId);
                        final String _tmpCustomName;
                        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        final String _tmpHost;
                        _tmpHost = _cursor.getString(_cursorIndexOfHost);
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        final String _tmpModel;
                        _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        final String _tmpHostName;
                        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
                        final String _tmpLastSuccessfulLogin;
                        _tmpLastSuccessfulLogin = _cursor.getString(_cursorIndexOflastSuccessfulLogin);
                        final OffsetDateTime _tmpLastSuccessfulLogin1 = converter.parse(_tmpLastSuccessfulLogin);
                        _result = new LoginServer(_tmpUserCredentialsId, _tmpCustomName, _tmpHost, _tmpUsername, _tmpModel, _tmpHostName, _tmpLastSuccessfulLogin1);
                    } else {
                        // Emits null while no row matches, and again after a matching row is
                        // deleted.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

}
