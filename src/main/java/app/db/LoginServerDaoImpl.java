package app.db;

import android.database.Cursor;

import f.u.m_2;
import f.w.CoroutinesRoom;
import f.w.EntityDeletionOrUpdateAdapter;
import f.w.EntityInsertionAdapter;
import f.w.RoomDatabase;
import f.w.RoomSQLiteQuery;
import f.w.SharedSQLiteStatement;
import f.w.r.DBUtil;
import f.z.a.f.FrameworkSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import m.Unit;
import m.u.Continuation;

import n.a.z1.Flow;

import q.b.a.k_2;

public final class LoginServerDaoImpl implements LoginServerDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<LoginServer> insertAdapter;

    public final OffsetDateTimeParser converter = new OffsetDateTimeParser();

    public final EntityDeletionOrUpdateAdapter<LoginServer> updateAdapter;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByAddress;

    public LoginServerDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<LoginServer>(__db) {
            @Override
            public String c() {
                return "INSERT OR ABORT INTO `login_servers` (`userCredentialsId`,`customName`,`host`,`username`,`model`,`hostName`,`lastSuccessfulLogin`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(FrameworkSQLiteStatement statement,
                             LoginServer value) {
                if (value.userCredentialsId == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, value.userCredentialsId);
                }
                if (value.customName == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, value.customName);
                }
                if (value.host == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, value.host);
                }
                if (value.username == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, value.username);
                }
                if (value.model == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, value.model);
                }
                if (value.hostName == null) {
                    statement.f.bindNull(6);
                } else {
                    statement.f.bindString(6, value.hostName);
                }
                final k_2 lastSuccessfulLogin = value.lastSuccessfulLogin;
                final String _tmp;
                if (lastSuccessfulLogin != null) {
                    _tmp = LoginServerDaoImpl.this.converter.formatter.a(lastSuccessfulLogin);
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindString(7, _tmp);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LoginServer>(__db) {
            @Override
            public String c() {
                return "UPDATE OR ABORT `login_servers` SET `userCredentialsId` = ?,`customName` = ?,`host` = ?,`username` = ?,`model` = ?,`hostName` = ?,`lastSuccessfulLogin` = ? WHERE `userCredentialsId` = ?";
            }

            @Override
            public void bind(FrameworkSQLiteStatement statement,
                             LoginServer value) {
                if (value.userCredentialsId == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, value.userCredentialsId);
                }
                if (value.customName == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, value.customName);
                }
                if (value.host == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, value.host);
                }
                if (value.username == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, value.username);
                }
                if (value.model == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, value.model);
                }
                if (value.hostName == null) {
                    statement.f.bindNull(6);
                } else {
                    statement.f.bindString(6, value.hostName);
                }
                final k_2 lastSuccessfulLogin = value.lastSuccessfulLogin;
                final String _tmp;
                if (lastSuccessfulLogin != null) {
                    _tmp = LoginServerDaoImpl.this.converter.formatter.a(lastSuccessfulLogin);
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindString(7, _tmp);
                }
                if (value.userCredentialsId == null) {
                    statement.f.bindNull(8);
                } else {
                    statement.f.bindString(8, value.userCredentialsId);
                }
            }
        };
        this.__preparedStmtOfDeleteByAddress = new SharedSQLiteStatement(__db) {
            @Override
            public String c() {
                final String _query = "DELETE from login_servers WHERE host == ? AND username == ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final LoginServer server, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.d();
                try {
                    final FrameworkSQLiteStatement _stmt = insertAdapter.a();
                    try {
                        insertAdapter.bind(_stmt, server);
                        _stmt.g.executeInsert();
                    } catch (Throwable e) {
                        insertAdapter.release(_stmt);
                        throw e;
                    }
                    // Give the shared statement back for reuse.
                    if (_stmt == insertAdapter.c_3) {
                        insertAdapter.a.set(false);
                    }
                    database.k();
                    return Unit.a;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final LoginServer server, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.d();
                try {
                    final FrameworkSQLiteStatement _stmt = updateAdapter.a();
                    try {
                        updateAdapter.bind(_stmt, server);
                        _stmt.a();
                    } catch (Throwable e) {
                        updateAdapter.release(_stmt);
                        throw e;
                    }
                    // Give the shared statement back for reuse.
                    if (_stmt == updateAdapter.c_3) {
                        updateAdapter.a.set(false);
                    }
                    database.k();
                    return Unit.a;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }


    @Override
    public Object deleteByHostAndUsername(final String hostname, final String username, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final FrameworkSQLiteStatement _stmt = __preparedStmtOfDeleteByAddress.a();
                if (hostname == null) {
                    _stmt.f.bindNull(1);
                } else {
                    _stmt.f.bindString(1, hostname);
                }
                if (username == null) {
                    _stmt.f.bindNull(2);
                } else {
                    _stmt.f.bindString(2, username);
                }
                database.d();
                try {
                    _stmt.a();
                    database.k();
                    return Unit.a;
                } finally {
                    database.g();
                    __preparedStmtOfDeleteByAddress.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object findByCredentialsId(final String userCredentialsId,
                                      Continuation<? super LoginServer> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from login_servers WHERE userCredentialsId == ?", 1);
        if (userCredentialsId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userCredentialsId);
        }
        return CoroutinesRoom.execute(database, false, new Callable<LoginServer>() {
            @Override
            public LoginServer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserCredentialsId = m_2.D(_cursor, "userCredentialsId");
                    final int _cursorIndexOfCustomName = m_2.D(_cursor, "customName");
                    final int _cursorIndexOfHost = m_2.D(_cursor, "host");
                    final int _cursorIndexOfUsername = m_2.D(_cursor, "username");
                    final int _cursorIndexOfModel = m_2.D(_cursor, "model");
                    final int _cursorIndexOfHostName = m_2.D(_cursor, "hostName");
                    final int _cursorIndexOflastSuccessfulLogin = m_2.D(_cursor, "lastSuccessfulLogin");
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
                        final k_2 _tmpLastSuccessfulLogin1 = converter.parse(_tmpLastSuccessfulLogin);
                        _result = new LoginServer(_tmpUserCredentialsId, _tmpCustomName, _tmpHost, _tmpUsername, _tmpModel, _tmpHostName, _tmpLastSuccessfulLogin1);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.l();
                }
            }
        }, continuation
        );
    }

    @Override
    public Object findByHostAndUsername(final String host,
                                        final String username,
                                        Continuation<? super LoginServer> continuation) {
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
                    final int _cursorIndexOfUserCredentialsId = m_2.D(_cursor, "userCredentialsId");
                    final int _cursorIndexOfCustomName = m_2.D(_cursor, "customName");
                    final int _cursorIndexOfHost = m_2.D(_cursor, "host");
                    final int _cursorIndexOfUsername = m_2.D(_cursor, "username");
                    final int _cursorIndexOfModel = m_2.D(_cursor, "model");
                    final int _cursorIndexOfHostName = m_2.D(_cursor, "hostName");
                    final int _cursorIndexOflastSuccessfulLogin = m_2.D(_cursor, "lastSuccessfulLogin");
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
                        final k_2 _tmpLastSuccessfulLogin1 = converter.parse(_tmpLastSuccessfulLogin);
                        _result = new LoginServer(_tmpUserCredentialsId, _tmpCustomName, _tmpHost, _tmpUsername, _tmpModel, _tmpHostName, _tmpLastSuccessfulLogin1);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.l();
                }
            }
        }, continuation
        );
    }

    @Override
    public Flow<List<LoginServer>> observeAll(String order) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from login_servers ORDER BY ?", 1);
        if (order == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, order);
        }
        return CoroutinesRoom.createFlow(database, false, new String[]{"login_servers"}, new Callable<List<LoginServer>>() {
            @Override
            public List<LoginServer> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserCredentialsId = m_2.D(_cursor, "userCredentialsId");
                    final int _cursorIndexOfCustomName = m_2.D(_cursor, "customName");
                    final int _cursorIndexOfHost = m_2.D(_cursor, "host");
                    final int _cursorIndexOfUsername = m_2.D(_cursor, "username");
                    final int _cursorIndexOfModel = m_2.D(_cursor, "model");
                    final int _cursorIndexOfHostName = m_2.D(_cursor, "hostName");
                    final int _cursorIndexOflastSuccessfulLogin = m_2.D(_cursor, "lastSuccessfulLogin");
                    final List<LoginServer> _result = new ArrayList<LoginServer>(_cursor.getCount());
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
                        final k_2 _tmpLastSuccessfulLogin1 = converter.parse(_tmpLastSuccessfulLogin);
                        _item = new LoginServer(_tmpUserCredentialsId, _tmpCustomName, _tmpHost, _tmpUsername, _tmpModel, _tmpHostName, _tmpLastSuccessfulLogin1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.l();
            }
        });
    }


    @Override
    public Flow<LoginServer> observeByHostAndUsername(String host, String username) {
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
        return CoroutinesRoom.createFlow(database, false, new String[]{"login_servers"}, new Callable<LoginServer>() {
            @Override
            public LoginServer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserCredentialsId = m_2.D(_cursor, "userCredentialsId");
                    final int _cursorIndexOfCustomName = m_2.D(_cursor, "customName");
                    final int _cursorIndexOfHost = m_2.D(_cursor, "host");
                    final int _cursorIndexOfUsername = m_2.D(_cursor, "username");
                    final int _cursorIndexOfModel = m_2.D(_cursor, "model");
                    final int _cursorIndexOfHostName = m_2.D(_cursor, "hostName");
                    final int _cursorIndexOflastSuccessfulLogin = m_2.D(_cursor, "lastSuccessfulLogin");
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
                        final k_2 _tmpLastSuccessfulLogin1 = converter.parse(_tmpLastSuccessfulLogin);
                        _result = new LoginServer(_tmpUserCredentialsId, _tmpCustomName, _tmpHost, _tmpUsername, _tmpModel, _tmpHostName, _tmpLastSuccessfulLogin1);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.l();
            }
        });
    }

}
