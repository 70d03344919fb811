/*
 * Room database holding three tables: Terms, DeviceAccountLocal and CurrentVideo. createOpenHelper
 * installs a RoomOpenHelper delegate that creates, drops and validates exactly those tables, and
 * createInvalidationTracker watches the same three names for changes. On open, the delegate stores
 * the live database and starts the tracker before running registered callbacks. The DAO accessors
 * each create one instance lazily with double-checked locking over volatile fields. clearAllTables
 * empties every table in a single transaction.
 */
package br.com.jalvenex.local;

import android.content.Context;

import app.local.account.DeviceAccountDao;
import app.local.account.DeviceAccountDaoImpl;
import app.local.player.CurrentVideoDao;
import app.local.player.CurrentVideoDaoImpl;
import app.search3.SearchDao;
import app.search3.SearchDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Set once by searchDao(). Being volatile, a thread that reads it as non-null without the lock
     * also sees the fully built SearchDaoImpl.
     */
    public volatile SearchDao termDao;

    /**
     * Created on first call to deviceAccountDao() and then reused for the life of this database
     * object.
     */
    public volatile DeviceAccountDao deviceAccountDao;

    /**
     * Created on first call to currentVideoDao(); shares the same lock (this) as the other two DAO
     * fields.
     */
    public volatile CurrentVideoDao currentVideoDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table has an FTS shadow table and no view depends on a
        // table, so only the three names passed below are tracked.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Terms", "DeviceAccountLocal", "CurrentVideo");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate represents schema version 2. The first trailing string is the identity hash
        // that createAllTables writes into room_master_table, and the second is the legacy hash.
        // If the first is changed, the INSERT must change with it, or a freshly created database
        // will not match on open.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types, NOT NULL flags and primary keys here must agree with the
                // TableInfo expectations in onValidateSchema, or validation fails even on a newly
                // created database.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Terms` (`term` TEXT NOT NULL, PRIMARY KEY(`term`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceAccountLocal` (`externalId` TEXT NOT NULL, `deviceId` TEXT, `name` TEXT, `type` TEXT, `registrationDate` INTEGER, PRIMARY KEY(`externalId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentVideo` (`externalId` TEXT NOT NULL, `title` TEXT, `mediaPid` TEXT, `source` TEXT, PRIMARY KEY(`externalId`))");
                // room_master_table keeps the identity hash in row id 42. INSERT OR REPLACE keeps
                // that a single row when tables are recreated.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '300aec6ee8f4d0377652b8ab0da2db66')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the three data tables are dropped. room_master_table survives and is
                // rewritten by the next createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `Terms`");
                _db.execSQL("DROP TABLE IF EXISTS `DeviceAccountLocal`");
                _db.execSQL("DROP TABLE IF EXISTS `CurrentVideo`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // The callbacks have no work here; they are only null-checked
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // As in dropAllTables, creation only verifies each registered callback entry; a
                // null entry throws NullPointerException.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference must be stored, and the invalidation tracker initialised,
                // before any callback's onOpen runs. Callbacks can then query and observe changes
                // on a ready database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // FTS sync triggers are removed before migrations run, so migration steps do not
                // fire them while altering tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table is checked by building its expected TableInfo and comparing it with
                // what TableInfo.read finds in the live database. The first mismatch returns a
                // failure whose message prints both. The Column arguments are name, type, notNull,
                // primary-key position, default value and created-from; for example, term is TEXT,
                // not null, and the first key column.
                final HashMap<String, TableInfo.Column> _columnsTerms = new HashMap<String, TableInfo.Column>(1);
                _columnsTerms.put("term", new TableInfo.Column("term", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTerms = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTerms = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTerms = new TableInfo("Terms", _columnsTerms, _foreignKeysTerms, _indicesTerms);
                final TableInfo _existingTerms = TableInfo.read(_db, "Terms");
                if (!_infoTerms.equals(_existingTerms)) {
                    return new RoomOpenHelper.ValidationResult(false, "Terms(br.com.jalvenex.local.search.Terms).\n"
                            + " Expected:\n" + _infoTerms + "\n"
                            + " Found:\n" + _existingTerms);
                }
                // Capacity 5 matches the five columns. Only externalId is NOT NULL and in the key
                // at position 1; the other columns are nullable with position 0.
                final HashMap<String, TableInfo.Column> _columnsDeviceAccountLocal = new HashMap<String, TableInfo.Column>(5);
                _columnsDeviceAccountLocal.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 1, null, 1));
                _columnsDeviceAccountLocal.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
                _columnsDeviceAccountLocal.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsDeviceAccountLocal.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsDeviceAccountLocal.put("registrationDate", new TableInfo.Column("registrationDate", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceAccountLocal = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeviceAccountLocal = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeviceAccountLocal = new TableInfo("DeviceAccountLocal", _columnsDeviceAccountLocal, _foreignKeysDeviceAccountLocal, _indicesDeviceAccountLocal);
                final TableInfo _existingDeviceAccountLocal = TableInfo.read(_db, "DeviceAccountLocal");
                if (!_infoDeviceAccountLocal.equals(_existingDeviceAccountLocal)) {
                    return new RoomOpenHelper.ValidationResult(false, "DeviceAccountLocal(br.com.jalvenex.local.account.DeviceAccountLocal).\n"
                            + " Expected:\n" + _infoDeviceAccountLocal + "\n"
                            + " Found:\n" + _existingDeviceAccountLocal);
                }
                // CurrentVideo has the same shape as DeviceAccountLocal: a text externalId key
                // plus three nullable TEXT columns.
                final HashMap<String, TableInfo.Column> _columnsCurrentVideo = new HashMap<String, TableInfo.Column>(4);
                _columnsCurrentVideo.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 1, null, 1));
                _columnsCurrentVideo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsCurrentVideo.put("mediaPid", new TableInfo.Column("mediaPid", "TEXT", false, 0, null, 1));
                _columnsCurrentVideo.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentVideo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrentVideo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCurrentVideo = new TableInfo("CurrentVideo", _columnsCurrentVideo, _foreignKeysCurrentVideo, _indicesCurrentVideo);
                final TableInfo _existingCurrentVideo = TableInfo.read(_db, "CurrentVideo");
                if (!_infoCurrentVideo.equals(_existingCurrentVideo)) {
                    return new RoomOpenHelper.ValidationResult(false, "CurrentVideo(br.com.jalvenex.data.player.model.CurrentVideo).\n"
                            + " Expected:\n" + _infoCurrentVideo + "\n"
                            + " Found:\n" + _existingCurrentVideo);
                }
                // Reached only after all three tables matched their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "300aec6ee8f4d0377652b8ab0da2db66", "842bf10b07f7865e44425c08567256bf");
        final Context context = configuration.context;
        final String name = configuration.name;
        // A null context fails here with IllegalArgumentException before any SQLite helper is
        // built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper is set as the SQLite callback, so the helper from the configured
        // factory calls back into the delegate above on create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Rejects a call made on the main thread, because the deletes below block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction. Either every table is emptied, or, if a
            // statement throws, setTransactionSuccessful is skipped and the changes roll back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Terms`");
            _db.execSQL("DELETE FROM `DeviceAccountLocal`");
            _db.execSQL("DELETE FROM `CurrentVideo`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally releases it even after a failure. The checkpoint
            // cursor is closed at once because only its side effect is wanted. VACUUM is skipped
            // while a transaction is still open, for example when this runs inside an outer
            // transaction, since SQLite rejects VACUUM there.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list, so none of them requires a type converter to be
        // supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SearchDao.class, Collections.emptyList());
        _typeConvertersMap.put(DeviceAccountDao.class, Collections.emptyList());
        _typeConvertersMap.put(CurrentVideoDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public DeviceAccountDao deviceAccountDao() {
        // The first, unlocked read avoids synchronizing once the DAO exists. The second check
        // under the lock stops two racing threads from each building a DeviceAccountDaoImpl.
        if (deviceAccountDao != null) {
            return deviceAccountDao;
        } else {
            synchronized(this) {
                if(deviceAccountDao == null) {
                    deviceAccountDao = new DeviceAccountDaoImpl(this);
                }
                return deviceAccountDao;
            }
        }
    }

    @Override
    public SearchDao searchDao() {
        // Reads the termDao field; the same double-checked creation yields one SearchDaoImpl per
        // database instance.
        if (termDao != null) {
            return termDao;
        } else {
            synchronized(this) {
                if(termDao == null) {
                    termDao = new SearchDaoImpl(this);
                }
                return termDao;
            }
        }
    }

    @Override
    public CurrentVideoDao currentVideoDao() {
        // Same pattern again: at most one CurrentVideoDaoImpl is created, guarded by the lock on
        // this database object.
        if (currentVideoDao != null) {
            return currentVideoDao;
        } else {
            synchronized(this) {
                if(currentVideoDao == null) {
                    currentVideoDao = new CurrentVideoDaoImpl(this);
                }
                return currentVideoDao;
            }
        }
    }
}
