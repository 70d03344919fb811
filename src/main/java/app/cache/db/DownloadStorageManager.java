/*
 * Keeps the download cache's state in one shared SQLite database and watches the storage directory
 * that holds the downloaded files. Constructing DownloadStorageManager opens a DatabaseConnection,
 * reads the destination path from the settings table and installs one directory watcher for it.
 * DatabaseConnection hands out the single static database handle under a static reentrant lock,
 * and a main-thread handler closes the handle after an idle period. DatabaseHelper builds the
 * schema and steps it through numbered versions, moving old registry values into settings and
 * backplane rows on the way. CryptoUtil keeps a seed and salt in the registry table, and the
 * helper uses it to re-encrypt stored fragment files. The old key for that comes from the seeded
 * Sha1Random generator and the new one is derived from the seed and salt.
 */
package app.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import app.backplane.settings.CacheSettings;
import app.monitor.FileWatcher;

/**
 * Ties one database connection and one directory watcher together. The static fields are shared by
 * every instance, so constructing a second manager replaces clientAuthority but reuses the same
 * database handle and lock. getConnection reads only the static instance field, so callers go
 * through whichever manager that field holds.
 */
public class DownloadStorageManager {

    /**
     * Read by the version 4 migration step, which writes it into every file row, and by onUpgrade,
     * which prefixes the sync broadcast action with it. The constructor assigns it before creating
     * the connection because opening the connection may run those upgrade steps.
     */
    public static String clientAuthority;

    /**
     * Serialises access to the shared database.
     */
    public static Lock databaseLock = new ReentrantLock();

    // database shared by all connections, guarded by databaseLock
    public static SQLiteDatabase database;

    /**
     * Source of getConnection; until it holds a manager, getConnection returns null.
     */
    public static DownloadStorageManager instance;

    /**
     * Per-instance wrapper around the shared static database handle, created in the constructor.
     */
    public DatabaseConnection connection;

    /**
     * Process-wide watcher taken from FileWatcher.Holder. monitorDirectory clears and refills its
     * watcher map, so two managers act on the same map.
     */
    public FileWatcher monitor;

    /**
     * Set true by the version 33 migration step. onUpgrade reads it after migrating to decide
     * whether to broadcast a forced backplane sync. Because it is static, it stays set for any
     * later upgrade in the same process.
     */
    public static boolean backplaneSyncNeeded = false;

    // delay before the close task checks again whether the database is idle
    private static final long MAX_IDLE_TIME = 600000L;

    /**
     * The steps run in a fixed order: the authority first, then the connection (whose constructor
     * opens and, if needed, migrates the database), then a read of the settings destination, then
     * the watcher. The settings read must come after the connection so the table already has its
     * current layout.
     */
    public DownloadStorageManager(Context context, String authority) {
        connection = null;
        clientAuthority = authority;
        connection = new DatabaseConnection(context);
        monitor = FileWatcher.Holder.INSTANCE;
        // read the destination setting to know which directories to watch
        String destinationDir = null;
        // lockDatabase blocks on the shared lock and reopens the database if the idle task closed
        // it. The finally block releases that hold even if the query throws, so other threads are
        // not left blocked.
        SQLiteDatabase db = connection.lockDatabase();
        Cursor c = null;
        try {
            // Reads destinationPath from every settings row, but only the first row is used. A
            // missing table or column throws, is logged, and leaves destinationDir null.
            c = db.query("settings", new String[]{"destinationPath"}, null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                destinationDir = c.getString(0);
            }
        } catch (Exception e) {
            CnCLogger.Log.w("Could not get destination path for directory monitoring", e);
        } finally {
            if (c != null && !c.isClosed()) c.close();
            connection.unlockDatabase();
        }
        // A null path, whether from no row, a null value or a failed query, falls back to "/", so
        // monitorDirectory is called in every case.
        monitorDirectory(context, destinationDir == null ? "/" : destinationDir);
    }

    /**
     * Returns null when no manager is stored in instance, so callers must check the result before
     * locking.
     */
    public static DatabaseConnection getConnection() {
        if (instance != null)
            return instance.connection;

        return null;
    }

    /**
     * Replaces all directory watchers with one for the storage root of the given location,
     * which also covers the media and key store directories.
     *
     * @param context     Any context
     * @param newLocation The directory we are watching
     */
    public void monitorDirectory(Context context, String newLocation) {
        // The external flag and the possibly stripped location are passed together to every
        // getRootStorageDir call below, so all three directories resolve against the same storage.
        boolean external;
        // When CacheSettings reports the location as external, its marker is removed first.
        // Otherwise the location is used unchanged and external stays false.
        if (CacheSettings.isExternalPath(newLocation)) {
            newLocation = CacheSettings.stripExternalMarker(newLocation);
            external = true;
        } else {
            external = false;
        }
        // Every existing watcher is stopped and the map emptied while holding the watcher lock, so
        // no other user of that lock sees a half-cleared map. The finally releases the lock even
        // if a stopWatching call throws.
        FileWatcher watcher = monitor;
        try {
            watcher.lock.lock();
            for (String path : watcher.watchers.keySet()) {
                watcher.watchers.get(path).stopWatching();
            }
            watcher.watchers.clear();
        } finally {
            watcher.lock.unlock();
        }
        FileWatcher rootWatcher = monitor;
        // Resolves the root directory for the location. A null result becomes the empty string,
        // which later fails the isDirectory test and ends the method with no watcher installed.
        File rootDir = CommonUtil.StorageHelper.getRootStorageDir(context, newLocation, external, "virtuoso");
        String root;
        if (rootDir == null) {
            root = "";
        } else {
            root = rootDir.getAbsolutePath();
        }
        // Slot 0 holds the media directory and slot 1 the ks directory. Each null resolution is
        // stored as the empty string and passed to ensureDirectory like any other path.
        String[] dependants = new String[2];
        File mediaDir = CommonUtil.StorageHelper.getRootStorageDir(context, newLocation, external, "virtuoso/media");
        dependants[0] = mediaDir == null ? "" : mediaDir.getAbsolutePath();
        File ksDir = CommonUtil.StorageHelper.getRootStorageDir(context, newLocation, external, "virtuoso/ks");
        dependants[1] = ksDir != null ? ksDir.getAbsolutePath() : "";
        // The outer hold spans the membership check, the directory tests and the final put, so
        // checking and inserting form one step for other users of the lock. The inner lock and
        // unlock around the membership test are nested inside it.
        try {
            rootWatcher.lock.lock();
            boolean alreadyMonitored;
            try {
                rootWatcher.lock.lock();
                alreadyMonitored = rootWatcher.watchers.keySet().contains(root);
            } finally {
                rootWatcher.lock.unlock();
            }
            // An already-monitored root is only logged. The method continues, and the put below
            // replaces the existing entry for that key.
            if (alreadyMonitored) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("The path '%s' already monitored. return true", root);
            }
            File rootFile = new File(root);
            // A root that is not an existing directory, including the empty path from a null
            // resolution, ends the method here with no watcher added by this call.
            if (!rootFile.isDirectory()) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("The path '%s' is not for a directory. return false", root);
                return;
            }
            // A failed root check is only logged, whereas a failed dependant check below returns.
            // By this point the root has already passed isDirectory.
            if (!rootWatcher.ensureDirectory(rootFile)) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Could not create main file path. return false");
            }
            // Dependants are checked in order, media then ks. The first one that ensureDirectory
            // rejects ends the method without adding a watcher.
            for (int i = 0; i < 2; i++) {
                if (!rootWatcher.ensureDirectory(new File(dependants[i]))) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("Could not create dependant path '%s'. returning false", dependants[i]);
                    return;
                }
            }
            // One DirectoryWatcher is registered, keyed by the root's absolute path and given both
            // dependant paths. The media and ks directories get no map entries of their own.
            rootWatcher.watchers.put(root, rootWatcher.new DirectoryWatcher(root, dependants));
        } finally {
            rootWatcher.lock.unlock();
        }
    }

    /**
     * Wraps the static database and lock with an idle-close timer: each lock call restarts a
     * delayed closeTask on the main looper, and the database is reopened on the next lock after it
     * closes. Every lock method must be paired with one unlock method on the same thread, because
     * the lock is a ReentrantLock shared by all connections.
     */
    public static class DatabaseConnection {
        public DatabaseHelper helper = null;

        /**
         * Bound to the main looper, so closeTask runs on the main thread whichever thread called
         * resetCloseTimer.
         */
        public Handler handler = new Handler(Looper.getMainLooper());

        /**
         * When idle is true, closes the helper while holding databaseLock, so no thread that
         * locked the database is using the handle at that moment. When idle is false, it posts
         * itself again after MAX_IDLE_TIME and checks again then.
         */
        public Runnable closeTask = new Runnable() {
            @Override
            public void run() {
                if (idle) {
                    try {
                        databaseLock.lock();
                        // Closing the helper closes the shared handle. The next lockDatabase sees
                        // it closed and reopens it through openDatabase.
                        helper.close();
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Database closed");
                        databaseLock.unlock();
                    } catch (Exception e) {
                        CnCLogger.Log.e("exception while closing database", e);
                    }
                } else {
                    // Rescheduling keeps one check pending every ten minutes for as long as idle
                    // is false.
                    handler.postDelayed(closeTask, MAX_IDLE_TIME);
                }

            }
        };
        /**
         * Read by closeTask; resetCloseTimer sets it to false on every lock call.
         */
        public boolean idle = false;

        /**
         * Creating the helper does not open the file. The timer is started first, and openDatabase
         * then opens the file, creating or migrating the schema as SQLiteOpenHelper decides from
         * the stored version.
         */
        public DatabaseConnection(Context context) {
            helper = new DatabaseHelper(context);
            resetCloseTimer();
            openDatabase();
        }

        /**
         * Synchronized on this connection, and it rechecks the static handle, so a call while the
         * handle is open does nothing. The handle is shared, so an open done by any connection
         * serves all of them.
         */
        public final synchronized void openDatabase() {
            if (database == null || !database.isOpen()) {
                // getWritableDatabase runs onCreate, onUpgrade or onDowngrade as needed before
                // returning, so migrations happen inside this call.
                database = helper.getWritableDatabase();
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Database opened");
            }
        }

        /**
         * removeCallbacksAndMessages(null) drops every pending closeTask posted on this handler
         * before posting a new one, so at most one close is queued per connection. The 600000 ms
         * countdown then starts over; for example, a lock at minute 9 pushes the close check to
         * minute 19.
         */
        public final synchronized void resetCloseTimer() {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(closeTask, MAX_IDLE_TIME);
            idle = false;
        }

        /**
         * Locks the database for use.
         * Actions performed on the database MUST be done on the same thread or method only
         *
         * @return the database to use
         */
        // The names the provider's tasks lock and unlock the database by.
        public SQLiteDatabase getDatabase() {
            return lockDatabase();
        }

        /**
         * Same as getDatabase: takes the lock and returns the handle. Callers release it with
         * close, closeDatabase or unlockDatabase.
         */
        public SQLiteDatabase getWriteableDatabase() {
            return lockDatabase();
        }

        /**
         * Releases one hold of the shared lock. The database itself stays open until closeTask
         * finds the connection idle.
         */
        public void close() {
            unlockDatabase();
        }

        /**
         * Another name for unlockDatabase, matching getWriteableDatabase. Like close, it never
         * closes the handle.
         */
        public void closeDatabase() {
            unlockDatabase();
        }

        /**
         * Takes the shared lock first and only then checks the handle. closeTask needs the same
         * lock to close the handle, so it cannot close it between the check and the caller's use.
         * The lock is reentrant, so a thread may nest calls, but each call needs its own
         * unlockDatabase.
         */
        public SQLiteDatabase lockDatabase() {
            databaseLock.lock();
            // Restarting the timer here postpones closing for as long as the database keeps being
            // used.
            resetCloseTimer();
            if (database == null || !database.isOpen())
                openDatabase();
            return database;
        }

        /**
         * Locks the database for use.
         * Actions performed on the database MUST be done on the same thread or method only
         *
         * @return the database to use
         */
        public SQLiteDatabase lockDatabaseForRead() {
            // Takes the same exclusive lock as lockDatabase, so reads are serialised with writes
            // and with each other.
            databaseLock.lock();
            resetCloseTimer();
            if (database == null || !database.isOpen())
                openDatabase();
            return database;
        }

        /**
         * ReentrantLock.unlock throws IllegalMonitorStateException when the calling thread holds
         * no lock. Catching it turns an unbalanced call into a logged error instead of a crash.
         */
        public void unlockDatabase() {
            try {
                databaseLock.unlock();
            } catch (Exception e) {
                CnCLogger.Log.e("exception while unlocking database", e);
            }
        }

        /**
         * Opens the database file at version 63 and brings any stored schema to that version.
         * onCreate builds from version 0, onUpgrade steps forward one version at a time through
         * migrate, and onDowngrade either rebuilds or steps back through downgradeFrom. Every
         * method takes the database to act on as an argument, and the helper keeps no state of its
         * own.
         */
        public static class DatabaseHelper extends SQLiteOpenHelper {

            private static final String DATABASE_NAME = "virtuososdk.db";
            /**
             * The version migrate aims at when called from onCreate. migrate's last numbered step
             * moves 62 to 63, and downgradeFrom's only step starts from 63, so raising this value
             * needs a matching step in each.
             */
            private static final int DATABASE_VERSION = 63;

            public DatabaseHelper(Context context) {
                // Every cursor opened through this helper is created by CacheCursorFactory.
                super(context, DATABASE_NAME, new CacheCursorFactory(), DATABASE_VERSION);
            }

            /**
             * Steps the schema down towards the requested version.
             */
            public int downgradeFrom(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                // Recurses one step at a time until the versions match. Only 63 has a step here:
                // it rebuilds the file table and moves to 62. A version above 63 moves to 63.
                if (oldVersion != newVersion) {
                    if (oldVersion == 63) {
                        // The rename, rebuild, copy and drop run in one transaction. On a
                        // SQLiteException the transaction ends without being marked successful, so
                        // the rename is rolled back and the old file table stays as it was.
                        sqLiteDatabase.beginTransaction();
                        try {
                            // Renaming keeps the rows while freeing the name file for
                            // createFileTable, which has no DROP of its own.
                            sqLiteDatabase.execSQL("ALTER TABLE file RENAME TO tmp_filetable");
                            createFileTable(sqLiteDatabase);
                            sqLiteDatabase.execSQL("INSERT INTO file SELECT "
                                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE, parentUuid TEXT, feedUuid TEXT, assetUrl TEXT, description TEXT, expectedSize INTEGER DEFAULT -1, contentLength INTEGER DEFAULT -1, currentSize INTEGER, filePath TEXT, errorType INTEGER, assetId TEXT, mimeType TEXT, errorCount INTEGER, creationTime INTEGER, modifyTime INTEGER, completeTime INTEGER, pending BOOLEAN DEFAULT 1, addedToQueue BOOLEAN DEFAULT 0, clientAuthority TEXT, hlsFragmentCompletedCount INTEGER DEFAULT 0, hlsVideoFragmentCompletedCount INTEGER DEFAULT 0, hlsFragmentCount INTEGER DEFAULT 0, hlsVideoFragmentCount INTEGER DEFAULT 0, bitrate INTEGER DEFAULT 0, audio_bitrate INTEGER DEFAULT 0,resolution TEXT, targetDuration INTEGER DEFAULT 0, manifest_string TEXT, hlsdownloadEncryptionKeys BOOLEAN DEFAULT 1, hlsVersion TEXT, playlistType TEXT, hlsCodecs TEXT, contentType INTEGER, subContentType INTEGER DEFAULT -1, width INTEGER DEFAULT -1, height INTEGER DEFAULT -1, contentState INTEGER DEFAULT 0, firstPlayTime INTEGER DEFAULT 0, startWindow INTEGER DEFAULT 0, endWindow INTEGER DEFAULT 9223372036854775807, eap INTEGER DEFAULT -1, ead INTEGER DEFAULT -1, httpStatusCode INTEGER DEFAULT 0, customHeaders TEXT, hlsRetryCount INTEGER DEFAULT 0, subscribed BOOLEAN DEFAULT 0, subscription_creation_time INTEGER DEFAULT 0, removed INTEGER DEFAULT 0, queuePosition INTEGER DEFAULT 2147483647, protected BOOLEAN DEFAULT 0, unsupportedProtection BOOLEAN DEFAULT 0, hasAllLicenses BOOLEAN DEFAULT 0, protectionUuid TEXT, durationSeconds INTEGER DEFAULT -1, segmentErrorCount INTEGER DEFAULT 0, downloadPermissionCode INTEGER DEFAULT -1, downloadPermissionResponse TEXT, autoCreated BOOLEAN DEFAULT 0, activePercentOfDownloads INTEGER DEFAULT 0, assetDownloadLimit INTEGER DEFAULT -1, adSupport INTEGER DEFAULT 0, fastplay BOOLEAN DEFAULT 0, fastPlayReady BOOLEAN DEFAULT 0 "
                                    + " FROM tmp_filetable");
                            sqLiteDatabase.execSQL("DROP TABLE tmp_filetable");
                            sqLiteDatabase.setTransactionSuccessful();
                        } catch (SQLiteException e) {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                CnCLogger.Log.d("File table column delete downgrade failed. Assume already complete", e);
                        } finally {
                            sqLiteDatabase.endTransaction();
                        }
                        oldVersion = 62;
                    } else if (oldVersion > 63) {
                        // a newer version has no step here: its tables are kept as they are
                        oldVersion = 63;
                    }
                    // Recursion trace for 64 to 62: 64 is above 63 so it becomes 63, the 63 step
                    // rebuilds the file table and gives 62, and 62 equals the target, so 62 is
                    // returned.
                    return downgradeFrom(sqLiteDatabase, oldVersion, newVersion);
                }
                return oldVersion;
            }

            /**
             * Builds the 23-column list used by the version 47 rebuild: 21 fixed columns, then
             * desiredVideoFormats when the flag is true or audioCodecsToDL when it is false, then
             * pauseNotifications. Both lists have the same length and order, so INSERT with the
             * false list and SELECT with the true list copies each old desiredVideoFormats value
             * into audioCodecsToDL.
             */
            public String settingsColumns(boolean isDesiredVideoFormat) {
                return "_id, batteryThreshold, cellQuota, cellQuotaStart, destinationPath, httpHeaders, headroom, httpConnTimeout, httpSocketTimeout, maxStorage, progressUpdatePercent, progressUpdateSegment, progressUpdateTime, subsCanDelete, subsMaxBitrate, subsMaxEpisodes, segsMaxDownloadErrors, segErrorHttpCode, throttleDownload, alwaysRequestPermission, maxDownloadConnections, "
                        + (isDesiredVideoFormat ? "desiredVideoFormats" : "audioCodecsToDL") + ", " + "pauseNotifications";
            }

            //creates adverts, adTracking, adslots, adfiles and adResponses tables
            public void createAdTables(SQLiteDatabase db) {
                // Each table is dropped before being created, so the method works whether or not
                // the tables exist. A second call, as in the version 50 step, discards any rows
                // already stored.
                db.execSQL("DROP TABLE IF EXISTS adverts");
                db.execSQL("CREATE TABLE adverts (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetid INTEGER, adid TEXT, seq INTEGER DEFAULT 0, adsystem TEXT, modifyTime INTEGER, refreshTime INTEGER, title TEXT, descript TEXT, error TEXT, url TEXT, timeOffset TEXT, breakType TEXT, breakId TEXT, repeatAfter TEXT, sourceId TEXT, allowMulti BOOLEAN DEFAULT 0, followRedirects BOOLEAN DEFAULT 1, vmapTracking TEXT, startTime INTEGER DEFAULT 0, duration INTEGER  DEFAULT 0, inactive INTEGER DEFAULT 0);");
                db.execSQL("DROP TABLE IF EXISTS adTracking");
                db.execSQL("CREATE TABLE adTracking (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, name TEXT, videoOffset TEXT, url TEXT, adid TEXT, creativeid TEXT);");
                db.execSQL("DROP TABLE IF EXISTS adslots");
                db.execSQL("CREATE TABLE adslots (_id INTEGER PRIMARY KEY AUTOINCREMENT, adid TEXT, creativeid TEXT, seq INTEGER DEFAULT 0, skip TEXT, mediaid INTEGER, duration TEXT, duration_sec INTEGER DEFAULT 0, mfid INTEGER, delivery TEXT, type TEXT, width INTEGER, height INTEGER, scalable INTEGER);");
                db.execSQL("DROP TABLE IF EXISTS adfiles");
                db.execSQL("CREATE TABLE adfiles (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetUrl TEXT, expectedSize INTEGER DEFAULT -1, contentLength INTEGER DEFAULT -1, currentSize INTEGER, filePath TEXT, errorType INTEGER, creationTime INTEGER, modifyTime INTEGER, completeTime INTEGER, httpStatusCode INTEGER DEFAULT 0, errorCount INTEGER, contentState INTEGER DEFAULT 0, pending BOOLEAN DEFAULT 1, metadata TEXT, mimeType TEXT, clientAuthority TEXT );");
                db.execSQL("DROP TABLE IF EXISTS adResponses");
                db.execSQL("CREATE TABLE adResponses (_id INTEGER PRIMARY KEY AUTOINCREMENT, impType INTEGER, impId INTEGER, senttime INTEGER DEFAULT 0, url TEXT);");
            }

            /**
             * Asks for every column of the table without reading a row and checks the cursor's
             * column names, so it works on empty tables. A missing table throws inside the query,
             * is logged, and yields false; for example, columnExists(db, "asset_keys", "cache_id")
             * before asset_keys is created returns false.
             */
            public final boolean columnExists(SQLiteDatabase database, String table, String field) {
                boolean exists = false;
                Cursor c = null;
                try {
                    c = database.query(table, null, null, null, null, null, null);
                    if (c != null && c.getColumnIndex(field) >= 0) {
                        exists = true;
                    }
                } catch (Exception e) {
                    CnCLogger.Log.w("Exception in checkColumnExistsInTable ", e);
                } finally {
                    if (c != null && !c.isClosed())
                        c.close();
                }
                return exists;
            }

            /**
             * Applies one version step, or a run of steps joined by fall-through, then calls
             * itself with the version reached until it equals newVersion. For example, 60 to 63
             * runs the 60, 61 and 62 cases in three calls and returns 63 on the fourth. A stored
             * version of 0, 1 or 2 builds the whole current schema at once and jumps to 63,
             * skipping every incremental step.
             */
            public int migrate(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                if (newVersion == 9999 || oldVersion == 9999) {
                    // development reset: drop the main tables and build the schema from scratch
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS file");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS registry");
                    migrate(sqLiteDatabase, 0, DATABASE_VERSION);
                    return newVersion;
                }
                // The recursion stops here; for example, migrate(db, 63, 63) returns 63 without
                // touching the schema.
                if (oldVersion == newVersion) return oldVersion;
                switch (oldVersion) {
                    // Fresh build: each table is dropped if present and created with its current
                    // columns. The registry must exist before insertIds, getSalt and getSeed write
                    // into it. createIndexes comes after file, registry, fragment, feed and
                    // asset_keys exist, so all of its statements run, including the asset key
                    // indexes.
                    case 0:
                    case 1:
                    case 2:
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS file");
                        createFileTable(sqLiteDatabase);
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS registry");
                        sqLiteDatabase.execSQL("CREATE TABLE registry (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE, value TEXT );");
                        insertIds(sqLiteDatabase);
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS event");
                        sqLiteDatabase.execSQL("CREATE TABLE event (_id INTEGER PRIMARY KEY AUTOINCREMENT, timeStamp INTEGER DEFAULT 0, eventName TEXT, assetId TEXT, stringData TEXT, numericData INTEGER, hasNumericData INTEGER, bearer TEXT, provider TEXT, user_id TEXT, custom INTEGER, assetUuid TEXT, appState TEXT, eventUuid TEXT);");
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS feed");
                        sqLiteDatabase.execSQL("CREATE TABLE feed (_id INTEGER PRIMARY KEY AUTOINCREMENT, feedUuid TEXT, feedType TEXT, creationTime INTEGER DEFAULT 0, udpateTime INTEGER DEFAULT 0, deleteItemsAfter INTEGER DEFAULT 1, downloadSequentially INTEGER DEFAULT 1, bitRate INTEGER DEFAULT -1, deleteItems INTEGER DEFAULT -1, maxItems INTEGER DEFAULT -1,pendingItems INTEGER DEFAULT 0);");
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS fragment");
                        createFragmentTable(sqLiteDatabase);
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS manifest");
                        createManifestTable(sqLiteDatabase);
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS providers");
                        // createSettingsTable drops the settings table itself, so only the old
                        // providers table needs its own DROP here.
                        createSettingsTable(sqLiteDatabase);
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS backplane");
                        sqLiteDatabase.execSQL("CREATE TABLE backplane (_id INTEGER PRIMARY KEY AUTOINCREMENT, backplaneMdd INTEGER, backplaneMoff INTEGER, backplaneEap INTEGER, backplaneEad INTEGER, backplaneUsedMdd INTEGER, download_enabled BOOLEAN DEFAULT 0, backplaneDevice TEXT, backplaneExternalDevice TEXT, backplaneUser TEXT, backplaneNickname TEXT, propertyRegId TEXT, registration_status INTEGER, last_authentication INTEGER, publicKey TEXT, privateKey TEXT, backplaneUrl TEXT, propertySenderId TEXT, disabled BOOLEAN DEFAULT 0, propertyAppVersion INTEGER DEFAULT -1, backplaneMpd INTEGER DEFAULT 100, backplaneMda INTEGER DEFAULT 9223372036854775807, backplaneMad INTEGER DEFAULT 9223372036854775807, startup_time INTEGER DEFAULT 0, requirePermisionOnQueued BOOLEAN DEFAULT 0, licenseKey TEXT, licenseSig TEXT, backplaneMca INTEGER DEFAULT 9223372036854775807 );");
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS asset_keys");
                        sqLiteDatabase.execSQL("CREATE TABLE asset_keys (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, key TEXT,cache_id TEXT )");
                        createIndexes(sqLiteDatabase);
                        // With an empty registry, both calls generate and store new rows, so the
                        // salt and seed exist from the first open. The values they return are not
                        // used here.
                        CryptoUtil.getSalt(sqLiteDatabase);
                        CryptoUtil.getSeed(sqLiteDatabase);
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS downloadRemoved");
                        sqLiteDatabase.execSQL("CREATE TABLE downloadRemoved (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, uuid TEXT);");
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS downloadEnd");
                        sqLiteDatabase.execSQL("CREATE TABLE downloadEnd (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, uuid TEXT, reason TEXT);");
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS assetViewed");
                        sqLiteDatabase.execSQL("CREATE TABLE assetViewed (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, uuid TEXT);");
                        createAdTables(sqLiteDatabase);
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS assetQueue");
                        sqLiteDatabase.execSQL("CREATE TABLE assetQueue (_id INTEGER PRIMARY KEY AUTOINCREMENT, queueName TEXT, assetId TEXT, assetIndex INTEGER, complete INTEGER DEFAULT 0, pending BOOLEAN DEFAULT 0, deleted BOOLEAN DEFAULT 0, expired BOOLEAN DEFAULT 0, itemState INTEGER DEFAULT 0, pendingDate INTEGER DEFAULT 0, playbackDate INTEGER DEFAULT 0);");
                        sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS Playlist_playlist_name_idx ON assetQueue(queueName,assetId)");
                        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS playlistControl (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, assetHistory BOOLEAN DEFAULT 0, searchFromBeginning BOOLEAN DEFAULT 0, playbackRequired BOOLEAN DEFAULT 0, pendingCount INTEGER DEFAULT 0, status INTEGER DEFAULT 0);");
                        sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS PlaylistControl_name_idx ON playlistControl(name);");
                        // The fresh schema already matches version 63, so the next call returns at
                        // once.
                        oldVersion = 63;
                        break;
                    case 3:
                        // Version 3 step: adds four file columns, then rebuilds the fragment
                        // table, which discards every stored fragment row.
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD addedToQueue BOOLEAN DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD contentType INTEGER");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD parentUuid TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD completeTime INTEGER");
                        // existing downloads get a content type
                        ContentValues cVals = new ContentValues();
                        // A null where clause updates every file row, so all existing downloads
                        // get contentType 1.
                        cVals.put("contentType", 1);
                        sqLiteDatabase.update("file", cVals, null, null);
                        //now we want to change the fragment table
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS fragment");
                        createFragmentTable(sqLiteDatabase);
                        oldVersion = 4;
                        break;
                    case 4:
                        // clientAuthority comes from the static field, which the constructor sets
                        // before the connection opens. Every existing file row is stamped with it.
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD clientAuthority TEXT");
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("clientAuthority", clientAuthority);
                        sqLiteDatabase.update("file", contentValues, null, null);
                        oldVersion = 5;
                        break;
                    // Steps 5, 13, 15, 17, 18 and 56 change nothing in the schema and only advance
                    // the version.
                    case 5:
                        oldVersion = 6;
                        break;
                    case 6:
                        // The event table is dropped at step 6 and created again with its current
                        // columns at step 10, so events stored before step 6 are lost.
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS event");
                        oldVersion = 7;
                        break;
                    case 7:
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD hlsFragmentCompletedCount INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD hlsFragmentCount INTEGER DEFAULT 0");
                        oldVersion = 8;
                        break;
                    case 8:
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD contentState INTEGER DEFAULT 0");
                        oldVersion = 9;
                        break;
                    case 9:
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD contentLength INTEGER DEFAULT -1");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD contentLength INTEGER DEFAULT -1");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD hlsRetryCount INTEGER DEFAULT 0");
                        oldVersion = 10;
                        break;
                    case 10:
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD bitrate INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD targetDuration INTEGER DEFAULT 0");
                        // Fragment durations start here; the version 50 step later multiplies
                        // every stored value by 1000.
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD duration INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD enc_method TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD enc_fragment BOOLEAN DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD enc_data TEXT");
                        sqLiteDatabase.execSQL("CREATE TABLE event (_id INTEGER PRIMARY KEY AUTOINCREMENT, timeStamp INTEGER DEFAULT 0, eventName TEXT, assetId TEXT, stringData TEXT, numericData INTEGER, hasNumericData INTEGER, bearer TEXT, provider TEXT, user_id TEXT, custom INTEGER, assetUuid TEXT, appState TEXT, eventUuid TEXT);");
                        oldVersion = 11;
                        break;
                    case 11:
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD firstPlayTime INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD startWindow INTEGER DEFAULT 0");
                        // endWindow defaults to Long.MAX_VALUE, the same default createFileTable
                        // uses.
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD endWindow INTEGER DEFAULT 9223372036854775807");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD eap INTEGER DEFAULT -1");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD ead INTEGER DEFAULT -1");
                        oldVersion = 12;
                        break;
                    case 12:
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD httpStatusCode INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD customHeaders TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD httpStatusCode INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD customHeaders TEXT");
                        oldVersion = 13;
                        break;
                    case 13:
                        oldVersion = 14;
                        break;
                    case 14:
                        // no updates
                        oldVersion = 15;
                        break;
                    case 15:
                        oldVersion = 16;
                        break;
                    case 16:
                        // catalog tables died
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS catalog");
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS catalogType");
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS network");
                        oldVersion = 17;
                        break;
                    case 17:
                        oldVersion = 18;
                        break;
                    case 18:
                        oldVersion = 19;
                        break;
                    case 19:
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            CnCLogger.Log.i("creating feed table on upgrade");
                        // The feed table is created here at step 19, and file gains feedUuid to
                        // link rows to it.
                        sqLiteDatabase.execSQL("CREATE TABLE feed (_id INTEGER PRIMARY KEY AUTOINCREMENT, feedUuid TEXT, feedType TEXT, creationTime INTEGER DEFAULT 0, udpateTime INTEGER DEFAULT 0, deleteItemsAfter INTEGER DEFAULT 1, downloadSequentially INTEGER DEFAULT 1, bitRate INTEGER DEFAULT -1, deleteItems INTEGER DEFAULT -1, maxItems INTEGER DEFAULT -1,pendingItems INTEGER DEFAULT 0);");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD feedUuid TEXT");
                        oldVersion = 20;
                        break;
                    case 20:
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD subscribed INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD subscription_creation_time INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD autoCreated INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD isRaw BOOLEAN DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD rawTag TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD rawData TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD hlsdownloadEncryptionKeys BOOLEAN DEFAULT 1");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD playlistType TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD hlsVersion TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD hlsCodecs TEXT");
                        oldVersion = 21;
                        break;
                    case 21:
                        // Recreates the settings and backplane tables and fills them from registry
                        // rows; the registry itself is kept.
                        migrateRegistryToSettingsOnly(sqLiteDatabase);
                        oldVersion = 22;
                        break;
                    case 22:
                        // Step 22 drops providers, adds file.removed, moves the queue order into
                        // file.queuePosition and builds the indexes that the current tables allow.
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS providers");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD removed INTEGER DEFAULT 0");
                        migrateQueueSettings(sqLiteDatabase);
                        createIndexes(sqLiteDatabase);
                        oldVersion = 23;
                        break;
                    case 23:
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD audio_bitrate INTEGER");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD manifest_string TEXT");
                        oldVersion = 24;
                        break;
                    case 24:
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD fileType INTEGER");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD fileSubtype TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD mimeType TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD hlsVideoFragmentCount INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD hlsVideoFragmentCompletedCount INTEGER DEFAULT 0");
                        // The manifest table appears at step 24; the fresh build creates it with
                        // createManifestTable too.
                        createManifestTable(sqLiteDatabase);
                        oldVersion = 25;
                        break;
                    case 25:
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD width INTEGER DEFAULT -1");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD height INTEGER DEFAULT -1");
                        // Besides the column default, an explicit update sets width and height to
                        // -1 on every existing row.
                        ContentValues cv = new ContentValues();
                        cv.put("width", -1);
                        cv.put("height", -1);
                        sqLiteDatabase.update("file", cv, null, null);
                        oldVersion = 26;
                        break;
                    case 26:
                    case 27:
                        // Entering at 26 or 27 runs every statement down to the end of case 32
                        // through fall-through: backplaneMpd, the raw fragment columns,
                        // subContentType, the feed columns and the re-encryption, landing on 33.
                        // Entering at 29 starts at subContentType.
                        sqLiteDatabase.execSQL("ALTER TABLE backplane ADD backplaneMpd INTEGER DEFAULT 100");
                        //drop through
                    case 28:
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD rawAttribs TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD rawId INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD rawParent INTEGER DEFAULT 0");
                        //drop through
                    case 29: {
                        // subContentType copies contentType only for the values 4 and 1; rows with
                        // other content types keep the default -1.
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD subContentType INTEGER DEFAULT -1");
                        ContentValues subValues = new ContentValues();
                        subValues.put("subContentType", 4);
                        sqLiteDatabase.update("file", subValues, "contentType=?", new String[]{"4"});
                        subValues = new ContentValues();
                        subValues.put("subContentType", 1);
                        sqLiteDatabase.update("file", subValues, "contentType=?", new String[]{"1"});
                    }
                    //drop through
                    case 30:
                        sqLiteDatabase.execSQL("ALTER TABLE feed ADD feedType TEXT");
                        //drop through
                    case 31: {
                        sqLiteDatabase.execSQL("ALTER TABLE feed ADD deleteItemsAfter INTEGER DEFAULT 1");
                        sqLiteDatabase.execSQL("ALTER TABLE feed ADD downloadSequentially INTEGER DEFAULT 1");
                        ContentValues feedValues = new ContentValues();
                        feedValues.put("deleteItemsAfter", 1);
                        feedValues.put("downloadSequentially", 1);
                        sqLiteDatabase.update("feed", feedValues, null, new String[0]);
                    }
                    //drop through
                    case 32:
                        // The registry dump runs only at debug level: a header of column names,
                        // then one tab-separated line per row, with empty values printed as
                        // "null". A failure while dumping is logged and the step continues.
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            Cursor c = null;
                            try {
                                CnCLogger.Log.d("REGISTRY dump");
                                c = sqLiteDatabase.query("registry", null, null, null, null, null, null);
                                if (c != null) {
                                    StringBuilder sb = new StringBuilder();
                                    String[] columns = c.getColumnNames();
                                    for (String column : columns) {
                                        sb.append(column).append("\t");
                                    }
                                    CnCLogger.Log.d(sb.toString());
                                    while (c.moveToNext()) {
                                        sb.setLength(0);
                                        for (int column = 0; column < c.getColumnCount(); column++) {
                                            String value = c.getString(column);
                                            if (TextUtils.isEmpty(value))
                                                value = "null";
                                            sb.append(value).append("\t");
                                        }
                                        CnCLogger.Log.d(sb.toString());
                                    }
                                }
                            } catch (Exception e) {
                                CnCLogger.Log.e("problem dumping registry.");
                            } finally {
                                if (c != null && !c.isClosed())
                                    c.close();
                            }
                        }
                        // Re-encrypts stored encrypted fragments with the key derived from the
                        // seed and salt. Failures inside are logged and do not stop the step.
                        reencryptInsecureKeys(sqLiteDatabase);
                        oldVersion = 33;
                        break;
                    case 33:
                        // Step 33 adds the license columns, writes a new ids registry row, and
                        // signs a license from the backplane key pair. If an ids row already
                        // exists, the unique registry name makes that insert return -1, which is
                        // only logged.
                        sqLiteDatabase.execSQL("ALTER TABLE backplane ADD licenseKey TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE backplane ADD licenseSig TEXT");
                        insertIds(sqLiteDatabase);
                        //and generate our license.
                        generateLicense(sqLiteDatabase);
                        // the backplane is synced after the upgrade
                        backplaneSyncNeeded = true;
                        oldVersion = 34;
                        break;
                    case 34:
                        // Step 34 recreates asset_keys empty, discarding stored keys, adds its
                        // indexes, and falls through to 35.
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD protected BOOLEAN DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD unsupportedProtection BOOLEAN DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD hasAllLicenses BOOLEAN DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD protectionUuid TEXT");
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS asset_keys");
                        sqLiteDatabase.execSQL("CREATE TABLE asset_keys (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, key TEXT,cache_id TEXT )");
                        createAssetKeyIndexes(sqLiteDatabase);
                        //drop through
                    case 35:
                        try {
                            // the column may already exist
                            sqLiteDatabase.execSQL("ALTER TABLE asset_keys ADD cache_id TEXT");
                        } catch (Exception e) {
                        }
                        // Runs a second time after the fall-through from 34; the IF NOT EXISTS
                        // clauses mean the repeat creates nothing new.
                        createAssetKeyIndexes(sqLiteDatabase);
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD durationSeconds INTEGER DEFAULT -1");
                        oldVersion = 36;
                        break;
                    case 36:
                        // Step 36 adds settings and backplane limits and two file columns, and
                        // recreates downloadRemoved and downloadEnd empty with their uuid columns.
                        sqLiteDatabase.execSQL("ALTER TABLE settings ADD segsMaxDownloadErrors INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE settings ADD segErrorHttpCode INTEGER DEFAULT 200");
                        sqLiteDatabase.execSQL("ALTER TABLE backplane ADD backplaneMda INTEGER DEFAULT 9223372036854775807");
                        sqLiteDatabase.execSQL("ALTER TABLE backplane ADD backplaneMad INTEGER DEFAULT 9223372036854775807");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD segmentErrorCount INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD downloadPermissionCode INTEGER DEFAULT -1");
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS downloadRemoved");
                        sqLiteDatabase.execSQL("CREATE TABLE downloadRemoved (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, uuid TEXT);");
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS downloadEnd");
                        sqLiteDatabase.execSQL("CREATE TABLE downloadEnd (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, uuid TEXT, reason TEXT);");
                        oldVersion = 37;
                        break;
                    case 37: {
                        // Step 37 adds event.user_id and backplane.startup_time. It then copies
                        // values from the first backplane row, and only when that row's
                        // last_authentication is positive.
                        sqLiteDatabase.execSQL("ALTER TABLE event ADD user_id TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE backplane ADD startup_time INTEGER DEFAULT 0");
                        Cursor c = null;
                        try {
                            c = sqLiteDatabase.query("backplane", new String[]{"_id", "last_authentication", "backplaneUser"}, null, null, null, null, null);
                            if (c != null && c.moveToFirst()) {
                                int id = c.getInt(c.getColumnIndex("_id"));
                                long start = c.getLong(c.getColumnIndex("last_authentication"));
                                if (start > 0) {
                                    ContentValues cv2 = new ContentValues();
                                    cv2.put("startup_time", start);
                                    // startup_time takes that row's last_authentication value; the
                                    // row is matched by its integer _id.
                                    sqLiteDatabase.update("backplane", cv2, "_id=" + id, null);
                                    if (!TextUtils.isEmpty(c.getString(c.getColumnIndex("backplaneUser")))) {
                                        cv2 = new ContentValues();
                                        cv2.put("user_id", c.getString(c.getColumnIndex("backplaneUser")));
                                        // A null where clause sets user_id on every event row to
                                        // the backplaneUser value, and only when that value is not
                                        // empty.
                                        sqLiteDatabase.update("event", cv2, null, null);
                                    }
                                }
                            }
                        } finally {
                            if (c != null && !c.isClosed())
                                c.close();
                        }
                        oldVersion = 38;
                        break;
                    }
                    case 38:
                        sqLiteDatabase.execSQL("ALTER TABLE backplane ADD requirePermisionOnQueued BOOLEAN DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD downloadPermissionResponse TEXT");
                        oldVersion = 39;
                        break;
                    case 39:
                    // Versions 39, 40 and 41 share one step. Each try block tolerates a column
                    // that already exists. In the first block, if the fragment ALTER throws, the
                    // file ALTER after it is skipped as well.
                    case 40:
                    case 41:
                        try {
                            sqLiteDatabase.execSQL("ALTER TABLE fragment ADD lastPercentContribution INTEGER DEFAULT 0");
                            sqLiteDatabase.execSQL("ALTER TABLE file ADD activePercentOfDownloads INTEGER DEFAULT 0");
                        } catch (SQLiteException e) {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                CnCLogger.Log.d("LAST_PERCENT_CONTRIBUTION upgrade failed. Assume already complete");
                        }
                        try {
                            sqLiteDatabase.execSQL("ALTER TABLE file ADD assetDownloadLimit INTEGER DEFAULT -1");
                        } catch (SQLiteException e) {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                CnCLogger.Log.d("ASSET_DOWNLOAD_LIMIT upgrade failed. Assume already complete");
                        }
                        oldVersion = 42;
                        break;
                    case 42:
                        // The version 36 step already recreates both tables with uuid, so the
                        // column is added only when missing.
                        if (!columnExists(sqLiteDatabase, "downloadRemoved", "uuid"))
                            sqLiteDatabase.execSQL("ALTER TABLE downloadRemoved ADD uuid TEXT");
                        if (!columnExists(sqLiteDatabase, "downloadEnd", "uuid"))
                            sqLiteDatabase.execSQL("ALTER TABLE downloadEnd ADD uuid TEXT");
                        // assetViewed is recreated empty even when it already exists.
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS assetViewed");
                        sqLiteDatabase.execSQL("CREATE TABLE assetViewed (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, uuid TEXT);");
                        sqLiteDatabase.execSQL("ALTER TABLE settings ADD alwaysRequestPermission INTEGER DEFAULT 0");
                        oldVersion = 43;
                        break;
                    case 43:
                        sqLiteDatabase.execSQL("ALTER TABLE settings ADD maxDownloadConnections INTEGER DEFAULT 0");
                        oldVersion = 44;
                        break;
                    case 44:
                        sqLiteDatabase.execSQL("ALTER TABLE backplane ADD backplaneMca INTEGER DEFAULT 9223372036854775807");
                        oldVersion = 45;
                        break;
                    case 45:
                        sqLiteDatabase.execSQL("ALTER TABLE settings ADD audioCodecsToDL TEXT");
                        oldVersion = 46;
                        break;
                    case 46:
                        sqLiteDatabase.execSQL("ALTER TABLE settings ADD pauseNotifications INTEGER DEFAULT 1");
                        oldVersion = 47;
                        break;
                    case 47: {
                        // rebuild the settings table when the audio codecs column is missing
                        boolean audioCodesOkay = true;
                        Cursor c = null;
                        try {
                            // Only the column names are inspected. If the query itself fails,
                            // audioCodesOkay stays true and no rebuild happens.
                            c = sqLiteDatabase.query("settings", null, null, null, null, null, null);
                            if (c != null) {
                                if (c.getColumnIndex("audioCodecsToDL") < 0) {
                                    audioCodesOkay = false;
                                } else {
                                    audioCodesOkay = true;
                                }
                            }
                        } catch (Exception e) {
                            CnCLogger.Log.w("Exception in audio codes upgrade test ", e);
                        } finally {
                            if (c != null && !c.isClosed())
                                c.close();
                        }
                        if (!audioCodesOkay) {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                CnCLogger.Log.d("AUDIO_CODECS column requires renaming");
                            sqLiteDatabase.beginTransaction();
                            try {
                                // The rename frees the settings name, so createSettingsTable's
                                // DROP finds no table and it creates the current layout before the
                                // copy.
                                sqLiteDatabase.execSQL("ALTER TABLE settings RENAME TO tmp_settings");
                                createSettingsTable(sqLiteDatabase);
                                // Uses settingsColumns(false) for the target and
                                // settingsColumns(true) for the source. Each old
                                // desiredVideoFormats value lands in audioCodecsToDL, and the
                                // other 22 columns copy by name.
                                sqLiteDatabase.execSQL("INSERT INTO settings(" + settingsColumns(false) + ") SELECT " + settingsColumns(true) + " FROM tmp_settings");
                                sqLiteDatabase.execSQL("DROP TABLE tmp_settings");
                                sqLiteDatabase.setTransactionSuccessful();
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                    CnCLogger.Log.d("AUDIO_CODECS column rename completed");
                            } catch (SQLiteException e) {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                    CnCLogger.Log.d("AUDIO_CODECS column rename upgrade failed. Assume already complete", e);
                            } finally {
                                sqLiteDatabase.endTransaction();
                            }
                        } else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("Audio codecs does not need rename");
                        oldVersion = 48;
                        break;
                    }
                    case 48:
                        // externalLock is added here at step 48; step 58 adds it again only when
                        // it is missing.
                        sqLiteDatabase.execSQL("ALTER TABLE settings ADD externalLock INTEGER DEFAULT 0");
                        oldVersion = 49;
                        break;
                    case 49:
                        sqLiteDatabase.execSQL("ALTER TABLE event ADD assetUuid TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE event ADD appState TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE event ADD eventUuid TEXT");
                        oldVersion = 50;
                        break;
                    case 50: {
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD adSupport INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD containsAd INTEGER DEFAULT 0");
                        // createAdTables drops and recreates the ad tables, so ad rows stored
                        // before step 50 are lost.
                        createAdTables(sqLiteDatabase);
                        // fragment durations are converted to milliseconds
                        Cursor fragments = null;
                        try {
                            fragments = sqLiteDatabase.query("fragment", new String[]{"_id", "duration"}, null, null, null, null, null);
                            boolean moved = fragments.moveToFirst();
                            ContentValues cv2 = new ContentValues();
                            while (moved) {
                                // Each duration is multiplied by 1000 in place; for example, 6
                                // becomes 6000. The row is matched by _id. A failure part way is
                                // logged, and rows converted before it stay converted.
                                cv2.put("duration", fragments.getLong(1) * 1000);
                                sqLiteDatabase.update("fragment", cv2, "_id=" + fragments.getInt(0), null);
                                moved = fragments.moveToNext();
                            }
                        } catch (Exception e) {
                            CnCLogger.Log.w("Fragment duration upgrade failed : " + e.getMessage());
                        } finally {
                            if (fragments != null && !fragments.isClosed())
                                fragments.close();
                        }
                        oldVersion = 51;
                        break;
                    }
                    case 51:
                        sqLiteDatabase.execSQL("ALTER TABLE settings ADD autoRenewDrmLicense INTEGER DEFAULT 1");
                        oldVersion = 52;
                        break;
                    case 52:
                        // Runs createAssetKeyIndexes again, which removes duplicate uuid and
                        // cache_id rows and makes sure the unique index exists.
                        createAssetKeyIndexes(sqLiteDatabase);
                        oldVersion = 53;
                        break;
                    case 53:
                        sqLiteDatabase.execSQL("ALTER TABLE settings ADD langToDL TEXT");
                        sqLiteDatabase.execSQL("ALTER TABLE settings ADD mimeTypeSettings TEXT");
                        oldVersion = 54;
                        break;
                    case 54:
                        sqLiteDatabase.execSQL("ALTER TABLE settings ADD qaDRMRefresh INTEGER DEFAULT 0");
                        oldVersion = 55;
                        break;
                    case 55:
                        // createAdTables at step 50 already includes adverts.inactive, so the
                        // column is added only when it is missing.
                        if (!columnExists(sqLiteDatabase, "adverts", "inactive"))
                            sqLiteDatabase.execSQL("ALTER TABLE adverts ADD inactive INTEGER DEFAULT 0");
                        oldVersion = 56;
                        break;
                    case 56:
                        oldVersion = 57;
                        break;
                    case 57:
                        sqLiteDatabase.execSQL("ALTER TABLE settings ADD fastplayCount INTEGER DEFAULT 5");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD fastplay BOOLEAN DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD fastPlayReady BOOLEAN DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD fastplay INTEGER DEFAULT 0");
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD fpBitRate INTEGER DEFAULT 0");
                        oldVersion = 58;
                        break;
                    case 58:
                        // The step 48 ALTER may already have added externalLock, so the column is
                        // checked first.
                        if (!columnExists(sqLiteDatabase, "settings", "externalLock")) {
                            sqLiteDatabase.execSQL("ALTER TABLE settings ADD externalLock INTEGER DEFAULT 0");
                        }
                        oldVersion = 59;
                        break;
                    case 59:
                        sqLiteDatabase.execSQL("ALTER TABLE fragment ADD segIndx INTEGER DEFAULT 0");
                        // With segIndx now present, createIndexes also builds the segIndx index.
                        // Its other statements use IF NOT EXISTS and create nothing new.
                        createIndexes(sqLiteDatabase);
                        oldVersion = 60;
                        break;
                    case 60:
                        sqLiteDatabase.execSQL("ALTER TABLE settings ADD drmFailAsset INTEGER DEFAULT 0");
                        oldVersion = 61;
                        break;
                    case 61:
                        // Step 61 drops and recreates assetQueue, so every stored queue entry is
                        // lost, then adds a unique index over queueName and assetId.
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS assetQueue");
                        sqLiteDatabase.execSQL("CREATE TABLE assetQueue (_id INTEGER PRIMARY KEY AUTOINCREMENT, queueName TEXT, assetId TEXT, assetIndex INTEGER, complete INTEGER DEFAULT 0, pending BOOLEAN DEFAULT 0, deleted BOOLEAN DEFAULT 0, expired BOOLEAN DEFAULT 0, itemState INTEGER DEFAULT 0, pendingDate INTEGER DEFAULT 0, playbackDate INTEGER DEFAULT 0);");
                        sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS Playlist_playlist_name_idx ON assetQueue(queueName,assetId)");
                        oldVersion = 62;
                        break;
                    case 62:
                        // Step 62 adds file.resolution. The assetQueue columns are checked because
                        // step 61 already creates them, and playlistControl with its unique name
                        // index is created only if absent.
                        sqLiteDatabase.execSQL("ALTER TABLE file ADD resolution TEXT");
                        if (!columnExists(sqLiteDatabase, "assetQueue", "itemState")) {
                            sqLiteDatabase.execSQL("ALTER TABLE assetQueue ADD itemState INTEGER DEFAULT 0");
                        }
                        if (!columnExists(sqLiteDatabase, "assetQueue", "pendingDate")) {
                            sqLiteDatabase.execSQL("ALTER TABLE assetQueue ADD pendingDate INTEGER DEFAULT 0");
                        }
                        if (!columnExists(sqLiteDatabase, "assetQueue", "playbackDate")) {
                            sqLiteDatabase.execSQL("ALTER TABLE assetQueue ADD playbackDate INTEGER DEFAULT 0");
                        }
                        if (!columnExists(sqLiteDatabase, "assetQueue", "expired")) {
                            sqLiteDatabase.execSQL("ALTER TABLE assetQueue ADD expired BOOLEAN DEFAULT 0");
                        }
                        sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS Playlist_playlist_name_idx ON assetQueue(queueName,assetId)");
                        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS playlistControl (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, assetHistory BOOLEAN DEFAULT 0, searchFromBeginning BOOLEAN DEFAULT 0, playbackRequired BOOLEAN DEFAULT 0, pendingCount INTEGER DEFAULT 0, status INTEGER DEFAULT 0);");
                        sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS PlaylistControl_name_idx ON playlistControl(name);");
                        oldVersion = 63;
                        break;
                    default:
                        break;
                }
                // Every case ends here unless it returned early, so the recursion depth equals the
                // number of steps taken. For example, starting from 3 takes 51 steps, which is 52
                // nested calls.
                return migrate(sqLiteDatabase, oldVersion, newVersion);
            }

            /**
             * Drops any existing backplane table and creates the current layout. Step 21 calls it
             * before inserting the migrated backplane row.
             */
            public void createBackplaneTable(SQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS backplane");
                database.execSQL("CREATE TABLE backplane (_id INTEGER PRIMARY KEY AUTOINCREMENT, backplaneMdd INTEGER, backplaneMoff INTEGER, backplaneEap INTEGER, backplaneEad INTEGER, backplaneUsedMdd INTEGER, download_enabled BOOLEAN DEFAULT 0, backplaneDevice TEXT, backplaneExternalDevice TEXT, backplaneUser TEXT, backplaneNickname TEXT, propertyRegId TEXT, registration_status INTEGER, last_authentication INTEGER, publicKey TEXT, privateKey TEXT, backplaneUrl TEXT, propertySenderId TEXT, disabled BOOLEAN DEFAULT 0, propertyAppVersion INTEGER DEFAULT -1, backplaneMpd INTEGER DEFAULT 100, backplaneMda INTEGER DEFAULT 9223372036854775807, backplaneMad INTEGER DEFAULT 9223372036854775807, startup_time INTEGER DEFAULT 0, requirePermisionOnQueued BOOLEAN DEFAULT 0, licenseKey TEXT, licenseSig TEXT, backplaneMca INTEGER DEFAULT 9223372036854775807 );");
            }

            /**
             * Has no DROP, so callers must drop or rename the file table first: the fresh build
             * drops it and downgradeFrom renames it.
             */
            public void createFileTable(SQLiteDatabase sqLiteDatabase) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Creating file table");
                sqLiteDatabase.execSQL("CREATE TABLE file (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE, parentUuid TEXT, feedUuid TEXT, assetUrl TEXT, description TEXT, expectedSize INTEGER DEFAULT -1, contentLength INTEGER DEFAULT -1, currentSize INTEGER, filePath TEXT, errorType INTEGER, assetId TEXT, mimeType TEXT, errorCount INTEGER, creationTime INTEGER, modifyTime INTEGER, completeTime INTEGER, pending BOOLEAN DEFAULT 1, addedToQueue BOOLEAN DEFAULT 0, clientAuthority TEXT, hlsFragmentCompletedCount INTEGER DEFAULT 0, hlsVideoFragmentCompletedCount INTEGER DEFAULT 0, hlsFragmentCount INTEGER DEFAULT 0, hlsVideoFragmentCount INTEGER DEFAULT 0, bitrate INTEGER DEFAULT 0, audio_bitrate INTEGER DEFAULT 0,resolution TEXT, targetDuration INTEGER DEFAULT 0, manifest_string TEXT, hlsdownloadEncryptionKeys BOOLEAN DEFAULT 1, hlsVersion TEXT, playlistType TEXT, hlsCodecs TEXT, contentType INTEGER, subContentType INTEGER DEFAULT -1, width INTEGER DEFAULT -1, height INTEGER DEFAULT -1, contentState INTEGER DEFAULT 0, firstPlayTime INTEGER DEFAULT 0, startWindow INTEGER DEFAULT 0, endWindow INTEGER DEFAULT 9223372036854775807, eap INTEGER DEFAULT -1, ead INTEGER DEFAULT -1, httpStatusCode INTEGER DEFAULT 0, customHeaders TEXT, hlsRetryCount INTEGER DEFAULT 0, subscribed BOOLEAN DEFAULT 0, subscription_creation_time INTEGER DEFAULT 0, removed INTEGER DEFAULT 0, queuePosition INTEGER DEFAULT 2147483647, protected BOOLEAN DEFAULT 0, unsupportedProtection BOOLEAN DEFAULT 0, hasAllLicenses BOOLEAN DEFAULT 0, protectionUuid TEXT, durationSeconds INTEGER DEFAULT -1, segmentErrorCount INTEGER DEFAULT 0, downloadPermissionCode INTEGER DEFAULT -1, downloadPermissionResponse TEXT, autoCreated BOOLEAN DEFAULT 0, activePercentOfDownloads INTEGER DEFAULT 0, assetDownloadLimit INTEGER DEFAULT -1, adSupport INTEGER DEFAULT 0, fastplay BOOLEAN DEFAULT 0, fastPlayReady BOOLEAN DEFAULT 0 );");
            }

            /**
             * Every statement uses IF NOT EXISTS, so calls at the fresh build, at step 22 and at
             * step 59 create only the indexes still missing.
             */
            public void createIndexes(SQLiteDatabase db) {
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_FeedUuid_idx ON file(feedUuid);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_Uuid_idx ON file(uuid);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_AssetId_idx ON file(assetId);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_creation_idx ON file(creationTime);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_modification_idx ON file(modifyTime);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_completed_idx ON file(completeTime);");
                // A unique index on registry names: later inserts of an existing name fail, and
                // SQLiteDatabase.insert reports that as -1.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS RegistryTable_name_idx ON registry(name);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FragmentTable_parentUuid_idx ON fragment(parentUuid);");
                // At the version 22 step fragment has no segIndx and asset_keys does not exist yet;
                // the version 34 and 59 steps index them.
                if (columnExists(db, "fragment", "segIndx"))
                    db.execSQL("CREATE INDEX IF NOT EXISTS FragmentTable_segIndx_idx ON fragment(segIndx);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FeedTable_FeedUuid_idx ON feed(feedUuid);");

                // The asset_keys indexes are built here only once that table has cache_id. A table
                // without the column, or no table at all, leaves them to later steps.
                if (columnExists(db, "asset_keys", "cache_id"))
                    createAssetKeyIndexes(db);

            }


            /**
             * Creates the two plain indexes, deletes duplicate rows, then creates the unique
             * (uuid, cache_id) index, which would fail while duplicates remained. For example,
             * rows 1 ("a","x"), 2 ("a","x") and 3 ("a","y") give the keys "ax", "ax" and "ay". Row
             * 2 is deleted, and rows 1 and 3 stay.
             */
            public void createAssetKeyIndexes(SQLiteDatabase db) {
                db.execSQL("CREATE INDEX IF NOT EXISTS KeyTable_uuid_idx ON asset_keys(uuid);");
                db.execSQL("CREATE INDEX IF NOT EXISTS KeyTable_cache_id_idx ON asset_keys(cache_id);");

                Cursor c = null;
                Cursor assets = null;
                try {
                    // Counting first skips the full scan when the table is empty.
                    c = db.rawQuery("SELECT count(_id) FROM asset_keys", null);
                    if (c != null && c.moveToFirst()) {
                        if (c.getInt(0) > 0) {
                            // duplicate keys must be removed before the unique index can be created
                            HashSet<String> keysToRemove = new HashSet<>();
                            ArrayList<Integer> keysIds = new ArrayList<>();
                            assets = db.query("asset_keys", new String[]{"_id", "uuid", "cache_id"}, null, null, null, null, null);
                            if (assets != null && assets.moveToFirst()) {
                                do {
                                    String key = assets.getString(1) + assets.getString(2);
                                    // keysToRemove holds the keys already seen. The first row with
                                    // a key is kept, and each later row with the same key is
                                    // queued for deletion by _id.
                                    if (keysToRemove.contains(key)) {
                                        keysIds.add(assets.getInt(0));
                                    } else {
                                        keysToRemove.add(key);
                                    }
                                } while (assets.moveToNext());
                            }
                            for (Integer x : keysIds) {
                                // Deletion waits until the scan ends, so the cursor is not read
                                // while rows are being removed.
                                db.delete("asset_keys", "_id = " + x.toString(), null);
                            }
                        }
                    }
                } finally {
                    if (c != null && !c.isClosed())
                        c.close();
                    if (assets != null && !assets.isClosed())
                        assets.close();
                }

                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS KeyTable_uuidcache_idx ON asset_keys(uuid, cache_id);");

            }

            /**
             * Drops settings first, so it serves the fresh build and the rebuilds at steps 21 and
             * 47 alike. A caller that needs the old rows must rename the table before calling.
             */
            public void createSettingsTable(SQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS settings");
                database.execSQL("CREATE TABLE settings (_id INTEGER PRIMARY KEY AUTOINCREMENT, batteryThreshold INTEGER, cellQuota INTEGER, cellQuotaStart INTEGER, destinationPath TEXT, httpHeaders TEXT, headroom INTEGER, httpConnTimeout INTEGER, httpSocketTimeout INTEGER, maxStorage INTEGER, progressUpdatePercent INTEGER, progressUpdateSegment INTEGER, progressUpdateTime INTEGER, subsCanDelete BOOLEAN DEFAULT 0, subsMaxBitrate INTEGER, subsMaxEpisodes INTEGER, segsMaxDownloadErrors INTEGER DEFAULT 0, segErrorHttpCode INTEGER DEFAULT 200, throttleDownload INTEGER DEFAULT 1, alwaysRequestPermission INTEGER DEFAULT 0, maxDownloadConnections INTEGER DEFAULT 0, audioCodecsToDL TEXT, pauseNotifications INTEGER DEFAULT 1, autoRenewDrmLicense INTEGER DEFAULT 1,langToDL TEXT,mimeTypeSettings TEXT, qaDRMRefresh INTEGER DEFAULT 0, externalLock INTEGER DEFAULT 0, fastplayCount INTEGER DEFAULT 5, drmFailAsset INTEGER DEFAULT 0 );");
            }

            /**
             * Moves settings and backplane values from the registry table into the settings and
             * backplane tables, filling in defaults for missing settings.
             *
             * @param db our database
             */
            public void migrateRegistryToSettingsOnly(SQLiteDatabase db) {
                // Both target tables are dropped and recreated, so each ends up with at most one
                // migrated row.
                createSettingsTable(db);
                createBackplaneTable(db);
                // Each registry name is bound to one placeholder of the OR chain below. Rows come
                // back in whatever order SQLite returns them, and the override checks in the loop
                // make the result independent of that order.
                String[] registrySettingsNames = new String[]{"client_configuration_socket_to", "client_configuration_segment_rate",
                        "default_configuration_segment_rate", "client_configuration_conn_to",
                        "client_configuration_headers", "destination_path", "max_storage", "headroom",
                        "cell_data_quota", "battery_threshold", "headroom_override", "max_storage_override",
                        "cell_data_quota_override", "battery_threshold_override", "destination_path_override",
                        "cell_quota_start_date", "throttle_download", "backplaneMdd", "backplaneMoff",
                        "backplaneEap", "backplaneEad", "download_enabled", "backplaneUsedMdd", "backplaneDevice",
                        "backplaneExternalDevice", "backplaneUser", "backplaneNickname", "propertyRegId",
                        "registration_status", "last_authentication", "publicKey", "privateKey", "backplaneUrl",
                        "disabled", "propertyAppVersion", "propertySenderId", "sdkfeatureflags"};

                ContentValues settingsConfiguration = new ContentValues();
                ContentValues backplaneConfiguration = new ContentValues();
                Cursor c = null;
                try {
                    c = db.query("registry", new String[]{"name", "value"},
                            "name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=? OR name=?",
                            registrySettingsNames, null, null, null);

                    if (c != null) {
                        c.moveToFirst();
                        // Walks every matched row. Each name matches at most one branch of the
                        // if-else chain, and a row whose name no branch expects is skipped.
                        while (!c.isAfterLast()) {

                            if (c.getString(0).equalsIgnoreCase("client_configuration_socket_to")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("CLIENT_CONFIGURED_SOCKET_TIMEOUT: " + c.getString(1));
                                    settingsConfiguration.put("httpSocketTimeout", Integer.parseInt(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("CLIENT_CONFIGURED_SOCKET_TIMEOUT");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("client_configuration_segment_rate")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("CLIENT_CONFIGURED_SEGMENT_RATE: " + c.getString(1));
                                    settingsConfiguration.put("progressUpdateSegment", Integer.parseInt(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("CLIENT_CONFIGURED_SEGMENT_RATE");
                                }
                            } else if (!settingsConfiguration.containsKey("progressUpdateSegment") && c.getString(0).equalsIgnoreCase("default_configuration_segment_rate")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("DEFAULT_CONFIGURED_SEGMENT_RATE: " + c.getString(1));
                                    settingsConfiguration.put("progressUpdateSegment", Integer.parseInt(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("DEFAULT_CONFIGURED_SEGMENT_RATE");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("client_configuration_conn_to")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("CLIENT_CONFIGURED_CONNECTION_TIMEOUT: " + c.getString(1));
                                    settingsConfiguration.put("httpConnTimeout", Integer.parseInt(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("CLIENT_CONFIGURED_CONNECTION_TIMEOUT");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("client_configuration_headers")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("CLIENT_CONFIGURED_HEADERS: " + c.getString(1));
                                    settingsConfiguration.put("httpHeaders", c.getString(1));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("CLIENT_CONFIGURED_HEADERS");
                                }
                            } else if (!settingsConfiguration.containsKey("destinationPath") && c.getString(0).equalsIgnoreCase("destination_path")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("EXTRA_DESTINATION_PATH: " + c.getString(1));
                                    settingsConfiguration.put("destinationPath", c.getString(1));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("EXTRA_DESTINATION_PATH");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("destination_path_override")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("EXTRA_OVERRIDDEN_DESTINATION_PATH: " + c.getString(1));
                                    settingsConfiguration.put("destinationPath", c.getString(1));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("EXTRA_OVERRIDDEN_DESTINATION_PATH");
                                }
                            } else if (!settingsConfiguration.containsKey("maxStorage") && c.getString(0).equalsIgnoreCase("max_storage")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("EXTRA_MAX_STORAGE: " + c.getString(1));
                                    settingsConfiguration.put("maxStorage", CommonUtil.bytesToMb(Double.parseDouble(c.getString(1))));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("EXTRA_MAX_STORAGE");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("max_storage_override")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("EXTRA_OVERRIDDEN_MAX_STORAGE: " + c.getString(1));
                                    settingsConfiguration.put("maxStorage", (long) CommonUtil.bytesToMb(Double.parseDouble(c.getString(1))));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("EXTRA_OVERRIDDEN_MAX_STORAGE");
                                }
                            } else if (!settingsConfiguration.containsKey("headroom") && c.getString(0).equalsIgnoreCase("headroom")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("EXTRA_HEADROOM: " + c.getString(1));
                                    settingsConfiguration.put("headroom", (long) CommonUtil.bytesToMb(Double.parseDouble(c.getString(1))));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("EXTRA_HEADROOM");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("headroom_override")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("EXTRA_OVERRIDDEN_HEADROOM: " + c.getString(1));
                                    settingsConfiguration.put("headroom", (long) CommonUtil.bytesToMb(Double.parseDouble(c.getString(1))));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("EXTRA_OVERRIDDEN_HEADROOM");
                                }
                            } else if (!settingsConfiguration.containsKey("cellQuota") && c.getString(0).equalsIgnoreCase("cell_data_quota")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("EXTRA_CELL_QUOTA: " + c.getString(1));
                                    settingsConfiguration.put("cellQuota", (long) CommonUtil.bytesToMb(Double.parseDouble(c.getString(1))));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("EXTRA_CELL_QUOTA");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("cell_data_quota_override")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("EXTRA_OVERRIDDEN_CELL_QUOTA: " + c.getString(1));
                                    settingsConfiguration.put("cellQuota", (long) CommonUtil.bytesToMb(Double.parseDouble(c.getString(1))));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("EXTRA_OVERRIDDEN_CELL_QUOTA");
                                }
                            } else if (!settingsConfiguration.containsKey("batteryThreshold") && c.getString(0).equalsIgnoreCase("battery_threshold")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("EXTRA_BATTERY_THRESHOLD: " + c.getString(1));
                                    // The registry value is a fraction that is scaled by 100 and
                                    // truncated; for example, "0.25" gives 25 and "0.999" gives
                                    // 99.
                                    settingsConfiguration.put("batteryThreshold", (int) (Double.parseDouble(c.getString(1)) * 100));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("EXTRA_BATTERY_THRESHOLD");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("battery_threshold_override")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("EXTRA_OVERRIDDEN_BATTERY_THRESHOLD: " + c.getString(1));
                                    settingsConfiguration.put("batteryThreshold", (int) (Double.parseDouble(c.getString(1)) * 100));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("EXTRA_OVERRIDDEN_BATTERY_THRESHOLD");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("cell_quota_start_date")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("CELL_QUOTA_START: " + c.getString(1));
                                    settingsConfiguration.put("cellQuotaStart", Long.parseLong(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("CELL_QUOTA_START");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("throttle_download")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("THROTTLE_DOWNLOAD: " + c.getString(1));
                                    settingsConfiguration.put("throttleDownload", Integer.parseInt(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("THROTTLE_DOWNLOAD");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("backplaneMdd")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("MDD: " + c.getString(1));
                                    backplaneConfiguration.put("backplaneMdd", Long.parseLong(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("MDD");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("backplaneMoff")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("MOFF: " + c.getString(1));
                                    backplaneConfiguration.put("backplaneMoff", Long.parseLong(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("MOFF");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("backplaneEap")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("EAP: " + c.getString(1));
                                    backplaneConfiguration.put("backplaneEap", Long.parseLong(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("EAP");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("backplaneEad")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("EAD: " + c.getString(1));
                                    backplaneConfiguration.put("backplaneEad", Long.parseLong(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("EAD");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("download_enabled")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("DEVICE_IS_DOWNLOAD_ENABLED: " + c.getString(1));
                                    // Only the integer 1 counts as enabled. Any other integer
                                    // stores false, and a non-integer is logged and skipped.
                                    backplaneConfiguration.put("download_enabled", Integer.parseInt(c.getString(1)) == 1);
                                } catch (Exception e) {
                                    CnCLogger.Log.e("DEVICE_IS_DOWNLOAD_ENABLED");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("backplaneUsedMdd")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("USED_DOWNLOAD_ENABLED_DEVICE_QUOTA: " + c.getString(1));
                                    backplaneConfiguration.put("backplaneUsedMdd", Integer.parseInt(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("USED_DOWNLOAD_ENABLED_DEVICE_QUOTA");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("backplaneDevice")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("DEVICE_ID: " + c.getString(1));
                                    backplaneConfiguration.put("backplaneDevice", c.getString(1));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("DEVICE_ID");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("backplaneExternalDevice")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("DEVICE_ID_EXTERNAL: " + c.getString(1));
                                    backplaneConfiguration.put("backplaneExternalDevice", c.getString(1));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("DEVICE_ID_EXTERNAL");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("backplaneUser")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("DEVICE_USER_ID: " + c.getString(1));
                                    backplaneConfiguration.put("backplaneUser", c.getString(1));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("DEVICE_USER_ID");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("propertyRegId")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("DEVICE_NOTIFICATION_TOKEN: " + c.getString(1));
                                    backplaneConfiguration.put("propertyRegId", c.getString(1));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("DEVICE_NOTIFICATION_TOKEN");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("backplaneNickname")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("DEVICE_NICKAME: " + c.getString(1));
                                    backplaneConfiguration.put("backplaneNickname", c.getString(1));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("DEVICE_NICKAME");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("registration_status")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("AUTHENTICATION_STATUS: " + c.getString(1));
                                    backplaneConfiguration.put("registration_status", Integer.parseInt(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("AUTHENTICATION_STATUS");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("last_authentication")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("LAST_AUTHENTICATION: " + c.getString(1));
                                    backplaneConfiguration.put("last_authentication", Long.parseLong(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("LAST_AUTHENTICATION");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("publicKey")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("PUBLIC_KEY: " + c.getString(1));
                                    backplaneConfiguration.put("publicKey", c.getString(1));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("PUBLIC_KEY");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("privateKey")) {
                                try {
                                    // the private key value is not logged
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("PRIVATE_KEY: migrating");
                                    backplaneConfiguration.put("privateKey", c.getString(1));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("PRIVATE_KEY");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("backplaneUrl")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("BASE_URL: " + c.getString(1));
                                    backplaneConfiguration.put("backplaneUrl", c.getString(1));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("BASE_URL");
                                }

                            } else if (c.getString(0).equalsIgnoreCase("propertyAppVersion")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("APPLICATION_VERSION: " + c.getString(1));
                                    backplaneConfiguration.put("propertyAppVersion", Integer.parseInt(c.getString(1)));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("APPLICATION_VERSION");
                                }

                            } else if (c.getString(0).equalsIgnoreCase("propertySenderId")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("GCM_SENDER_ID: " + c.getString(1));
                                    backplaneConfiguration.put("propertySenderId", c.getString(1));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("GCM_SENDER_ID");
                                }
                            } else if (c.getString(0).equalsIgnoreCase("sdkfeatureflags")) {
                                try {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                        CnCLogger.Log.d("SDK_FEATURE_FLAGS to BACKPLANE_DISABLED: " + c.getString(1));
                                    // Only the lowest bit of the flags becomes disabled; for
                                    // example, "5" gives true and "4" gives false.
                                    backplaneConfiguration.put("disabled", ((Integer.parseInt(c.getString(1)) & 1) == 1));
                                } catch (Exception e) {
                                    CnCLogger.Log.e("SDK_FEATURE_FLAGS to BACKPLANE_DISABLED");
                                }

                            }
                            c.moveToNext();
                        }
                    }
                    // Finally, settings not found above get their defaults.
                    if (!settingsConfiguration.containsKey("cellQuotaStart")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("CELL_QUOTA_START: setting default");
                        // The default quota start is the current time in whole seconds.
                        settingsConfiguration.put("cellQuotaStart", (System.currentTimeMillis() / 1000));
                    }
                    if (!settingsConfiguration.containsKey("maxStorage")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("MAX_STORAGE: setting default");
                        settingsConfiguration.put("maxStorage", 100l);
                    }
                    if (!settingsConfiguration.containsKey("batteryThreshold")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("BATTERY_THRESHOLD: setting default");
                        // The default of 100 is on the same scale as the conversion above, where a
                        // fraction of 1.0 gives 100.
                        settingsConfiguration.put("batteryThreshold", 100);
                    }
                    if (!settingsConfiguration.containsKey("cellQuota")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("CELL_DATA_QUOTA: setting default");
                        settingsConfiguration.put("cellQuota", 0l);
                    }
                    if (!settingsConfiguration.containsKey("destinationPath")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("DESTINATION_PATH: setting default");
                        settingsConfiguration.put("destinationPath", "/");
                    }
                    if (!settingsConfiguration.containsKey("headroom")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("HEADROOM: setting default");
                        settingsConfiguration.put("headroom", 100l);
                    }
                    // and our progress updates
                    if (!settingsConfiguration.containsKey("progressUpdateSegment")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("PROGRESS_UPDATE_SEGMENT: setting default");
                        settingsConfiguration.put("progressUpdateSegment", 10);
                    }
                    if (!settingsConfiguration.containsKey("progressUpdateTime")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("PROGRESS_UPDATE_TIME: setting default");
                        settingsConfiguration.put("progressUpdateTime", 3000l);
                    }
                    if (!settingsConfiguration.containsKey("progressUpdatePercent")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("PROGRESS_UPDATE_PERCENT: setting default");
                        settingsConfiguration.put("progressUpdatePercent", 1);
                    }
                    if (!settingsConfiguration.containsKey("httpSocketTimeout")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("HTTP_SOCKET_TIMEOUT: setting default");
                        settingsConfiguration.put("httpSocketTimeout", 30000);
                    }
                    if (!settingsConfiguration.containsKey("httpConnTimeout")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("HTTP_CONNECTION_TIMEOUT: setting default");
                        settingsConfiguration.put("httpConnTimeout", 60000);
                    }
                    if (!settingsConfiguration.containsKey("subsCanDelete")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("SUBSCRIPTIONS_CAN_AUTO_DELETE: setting default");
                        settingsConfiguration.put("subsCanDelete", 1);
                    }
                    if (!settingsConfiguration.containsKey("subsMaxEpisodes")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("SUBSCRIPTIONS_MAX_EPISODES: setting default");
                        settingsConfiguration.put("subsMaxEpisodes", Integer.MAX_VALUE);
                    }
                    if (!settingsConfiguration.containsKey("subsMaxBitrate")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("SUBSCRIPTIONS_MAX_BITRATE: setting default");
                        settingsConfiguration.put("subsMaxBitrate", -1);
                    }
                    if (!settingsConfiguration.containsKey("throttleDownload")) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("THROTTLE_DOWNLOAD: setting default");
                        settingsConfiguration.put("throttleDownload", 1);
                    }
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("Settings migration: " + settingsConfiguration);
                    // httpHeaders is the null-column hack, which lets the insert go through even
                    // with empty values. A failure returns -1 and is only logged.
                    if (db.insert("settings", "httpHeaders", settingsConfiguration) == -1)
                        CnCLogger.Log.e("Problem inserting while migrating registry to settings");
                    boolean canDoBackplane = true;
                    // A backplane row is written only when publicKey, privateKey, backplaneUser
                    // and backplaneDevice were all found. Otherwise the backplane table stays
                    // empty and a warning is logged.
                    if (!backplaneConfiguration.containsKey("publicKey") || !backplaneConfiguration.containsKey("privateKey") || !backplaneConfiguration.containsKey("backplaneUser") || !backplaneConfiguration.containsKey("backplaneDevice")) {
                        canDoBackplane = false;
                    }
                    if (canDoBackplane) {
                        String device = backplaneConfiguration.getAsString("backplaneDevice");
                        if (!backplaneConfiguration.containsKey("backplaneMdd"))
                            backplaneConfiguration.put("backplaneMdd", 0);
                        if (!backplaneConfiguration.containsKey("backplaneMoff"))
                            backplaneConfiguration.put("backplaneMoff", 0l);
                        if (!backplaneConfiguration.containsKey("backplaneEap"))
                            backplaneConfiguration.put("backplaneEap", Long.MAX_VALUE);
                        if (!backplaneConfiguration.containsKey("backplaneEad"))
                            backplaneConfiguration.put("backplaneEad", Long.MAX_VALUE);
                        if (!backplaneConfiguration.containsKey("download_enabled"))
                            backplaneConfiguration.put("download_enabled", 0);
                        if (!backplaneConfiguration.containsKey("backplaneUsedMdd"))
                            backplaneConfiguration.put("backplaneUsedMdd", 0);
                        if (!backplaneConfiguration.containsKey("backplaneNickname"))
                            backplaneConfiguration.put("backplaneNickname", device);
                        if (!backplaneConfiguration.containsKey("backplaneExternalDevice"))
                            backplaneConfiguration.putNull("backplaneExternalDevice");
                        if (!backplaneConfiguration.containsKey("propertyRegId"))
                            backplaneConfiguration.putNull("propertyRegId");
                        if (!backplaneConfiguration.containsKey("registration_status"))
                            backplaneConfiguration.put("registration_status", 0);
                        if (!backplaneConfiguration.containsKey("last_authentication"))
                            backplaneConfiguration.put("last_authentication", -1l);
                        if (!backplaneConfiguration.containsKey("backplaneUrl"))
                            backplaneConfiguration.putNull("backplaneUrl");
                        if (!backplaneConfiguration.containsKey("disabled"))
                            backplaneConfiguration.put("disabled", 0);
                        if (!backplaneConfiguration.containsKey("propertyAppVersion"))
                            backplaneConfiguration.put("propertyAppVersion", -1);
                        if (!backplaneConfiguration.containsKey("propertySenderId"))
                            backplaneConfiguration.putNull("propertySenderId");

                        if (db.insert("backplane", "propertyRegId", backplaneConfiguration) == -1)
                            CnCLogger.Log.e("Problem inserting while migrating registry to backplane");
                    } else {
                        CnCLogger.Log.w("Not migrating backplane");
                    }
                } catch (Exception e) {
                    // Any exception ends the migration with a logged error. There is no
                    // transaction here, so a settings row inserted before a later exception stays
                    // in place.
                    CnCLogger.Log.e("Problem migrating registry", e);
                } finally {
                    // c.close runs whenever the query returned a cursor, including after an
                    // exception.
                    if (c != null) c.close();
                }
            }

            /**
             * Creates the initial license from the stored backplane key pair.
             *
             * @param sqLiteDatabase our database
             */
            public void generateLicense(SQLiteDatabase sqLiteDatabase) {
                Cursor c = null;
                int id;
                String publicKey;
                String privateKey;
                try {
                    // Reads the first backplane row. With no row, the id is -1 and both keys are
                    // null, which leads to the warning at the end.
                    c = sqLiteDatabase.query("backplane", new String[]{"_id", "publicKey", "privateKey"}, null, null, null, null, null);
                    if (c != null && c.moveToFirst()) {
                        id = c.getInt(c.getColumnIndex("_id"));
                        publicKey = c.getString(c.getColumnIndex("publicKey"));
                        privateKey = c.getString(c.getColumnIndex("privateKey"));
                    } else {
                        id = -1;
                        privateKey = null;
                        publicKey = null;
                    }
                } finally {
                    if (c != null && !c.isClosed())
                        c.close();
                }
                if (!TextUtils.isEmpty(privateKey) && !TextUtils.isEmpty(publicKey)) {
                    // The license body is the Base64 of a fixed JSON text with zero limits. The
                    // signature is CommonUtil.hmacSha256Hex keyed with the private key, over the
                    // Base64 of the license followed by the public key.
                    String license = Base64.encodeToString("{\"max_sdk\":\"0.0\",\"expire_date\":0,\"expire_days\":0}".getBytes(), Base64.NO_WRAP);
                    String toSign = license + publicKey;
                    try {
                        String signature = CommonUtil.hmacSha256Hex(privateKey, Base64.encodeToString(toSign.getBytes(), Base64.NO_WRAP));
                        ContentValues cv = new ContentValues();
                        cv.put("licenseKey", license);
                        cv.put("licenseSig", signature);
                        // The update targets the single row read above by _id; any count other
                        // than one is logged as a warning.
                        if (sqLiteDatabase.update("backplane", cv, "_id=" + id, null) != 1) {
                            CnCLogger.Log.w("Problem updating license - not generated");
                        }
                    } catch (Exception e) {
                        CnCLogger.Log.w("Caught " + e.getClass().getSimpleName() + " cannot generate intial license");
                    }
                    // After a signing failure the method also returns here, so only missing keys
                    // reach the final warning.
                    return;
                }
                CnCLogger.Log.w("Cannot generate intial license");
            }

            // Queue migration: every file gets the maximum queue position, then the entries of the
            // old comma separated "pendingQueue" registry value are given their index in that list.
            public void migrateQueueSettings(SQLiteDatabase sqLiteDatabase) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i("queue migration");
                // The column is added before the update below writes to it. The ALTER has no
                // existence check, so this step expects queuePosition to be absent.
                sqLiteDatabase.execSQL("ALTER TABLE file ADD queuePosition INTEGER DEFAULT 2147483647");
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    Cursor c = null;
                    try {
                        CnCLogger.Log.d("REGISTRY dump");
                        c = sqLiteDatabase.query("registry", null, null, null, null, null, null);
                        if (c != null) {
                            StringBuilder sb = new StringBuilder();
                            String[] columns = c.getColumnNames();
                            for (String column : columns) {
                                sb.append(column).append("\t");
                            }
                            CnCLogger.Log.d(sb.toString());
                            while (c.moveToNext()) {
                                sb.setLength(0);
                                for (int column = 0; column < c.getColumnCount(); column++) {
                                    String value = c.getString(column);
                                    if (TextUtils.isEmpty(value))
                                        value = "null";
                                    sb.append(value).append("\t");
                                }
                                CnCLogger.Log.d(sb.toString());
                            }
                        }
                    } finally {
                        if (c != null && !c.isClosed())
                            c.close();
                    }
                }
                // now go through our files and assign a list index of the max value
                ContentValues values = new ContentValues();
                values.put("queuePosition", Integer.MAX_VALUE);
                // Every file row first gets Integer.MAX_VALUE, so files absent from the old queue
                // sort after the files that are in it.
                sqLiteDatabase.update("file", values, null, null);

                // Reads the pendingQueue and pendingQueueActive registry rows; only pendingQueue
                // affects positions.
                Cursor c = sqLiteDatabase.query("registry", new String[]{"name", "value"},
                        "name=? OR name=? ", new String[]{"pendingQueue", "pendingQueueActive"}, null, null, null);
                ArrayList<String> queueStrings = null;
                try {
                    if (c != null && c.getCount() > 0) {
                        c.moveToFirst();
                        while (!c.isAfterLast()) {
                            String name = c.getString(0);
                            String value = c.getString(1);
                            if ("pendingQueue".equals(name)) {
                                queueStrings = new ArrayList<String>();
                                if (value != null) {
                                    // The value is split on commas and blank pieces are dropped;
                                    // for example, "u1,,u2, " gives ["u1", "u2"] at positions 0
                                    // and 1. Pieces are not trimmed, so " u3" keeps its leading
                                    // space.
                                    String[] lines = value.split(",");
                                    for (String line : lines) {
                                        if (line != null && line.trim().length() > 0)
                                            queueStrings.add(line);
                                    }
                                }
                            }
                            if ("pendingQueueActive".equals(name)) {
                                TextUtils.isEmpty(value);
                            }
                            c.moveToNext();
                        }
                        // Closed here on the normal path; the catch below closes it and rethrows
                        // on failure.
                        c.close();
                    }
                } catch (Throwable t) {
                    if (c != null && !c.isClosed())
                        c.close();
                    throw t;
                }
                // Positions are written only when a pendingQueue row existed. All the updates
                // share one transaction, so either every listed file gets its index or none does.
                if (queueStrings != null) {
                    sqLiteDatabase.beginTransaction();
                    try {
                        for (int position = 0; position < queueStrings.size(); position++) {
                            String id = queueStrings.get(position);
                            if (!TextUtils.isEmpty(id)) {
                                values = new ContentValues();
                                values.put("queuePosition", position);
                                // A uuid that matches no file updates no rows, and its position
                                // number is skipped.
                                sqLiteDatabase.update("file", values, "uuid=?", new String[]{id});
                            }
                        }
                        sqLiteDatabase.setTransactionSuccessful();
                    } finally {
                        sqLiteDatabase.endTransaction();
                    }
                }
                // At debug level, dumps the whole file table to the log after the migration.
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    Cursor c2 = null;
                    try {
                        c2 = sqLiteDatabase.query("file", null, null, null, null, null, null);
                        if (c2 != null) {
                            StringBuilder sb = new StringBuilder();
                            String[] columns = c2.getColumnNames();
                            for (String column : columns) {
                                sb.append(column).append("\t");
                            }
                            CnCLogger.Log.d(sb.toString());
                            while (c2.moveToNext()) {
                                sb.setLength(0);
                                for (int column = 0; column < c2.getColumnCount(); column++) {
                                    String value = c2.getString(column);
                                    if (TextUtils.isEmpty(value))
                                        value = "null";
                                    sb.append(value).append("\t");
                                }
                                CnCLogger.Log.d(sb.toString());
                            }
                        }
                    } finally {
                        if (c2 != null && !c2.isClosed())
                            c2.close();
                    }
                }
            }

            /**
             * This method re-encrypts all persisted keys using the current password hash
             *
             * @param db our database
             */
            public void reencryptInsecureKeys(SQLiteDatabase db) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("reencryptInsecureKeys");
                // getSeed and getSalt read their registry rows and create them when absent.
                String vs = CryptoUtil.getSeed(db);
                byte[] salt = CryptoUtil.getSalt(db);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("reencryptInsecureKeys salt length is: " + salt.length);
                // Without a seed there is no key to decrypt with, so nothing is touched and an
                // error is logged.
                if (!TextUtils.isEmpty(vs)) {
                    Cursor query = null;
                    int fContents = 0;
                    int presents = 0;
                    try {
                        // Only fragments marked enc_fragment=1 are visited.
                        query = db.query("fragment", new String[]{"_id", "filePath", "pending"}, "enc_fragment=1", null, null, null, null);
                        if (query != null && query.moveToFirst()) {
                            long oldLength;
                            long newLength;
                            int pathColumn = query.getColumnIndex("filePath");
                            int presentColumn = query.getColumnIndex("pending");
                            int idColumn = query.getColumnIndex("_id");
                            String fPath;
                            boolean present;
                            File contents;
                            do {
                                fPath = query.getString(pathColumn);
                                // A pending value of 1 marks an incomplete fragment. Its file is
                                // deleted instead of re-encrypted and counted in fContents, and
                                // the update after the loop sets its currentSize to 0.
                                present = query.getInt(presentColumn) == 1;
                                if (present)
                                    ++presents;
                                if (!TextUtils.isEmpty(fPath)) {
                                    contents = new File(fPath);
                                    if (contents.exists()) {
                                        if (present) {
                                            contents.delete();
                                            ++fContents;
                                        } else {
                                            oldLength = contents.length();
                                            // Non-pending files are rewritten in place. A positive
                                            // return means the file was rewritten, and currentSize
                                            // is updated only when the byte length changed.
                                            newLength = CryptoUtil.reencryptFile(vs, contents, salt);
                                            if (newLength > 0) {
                                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                                    CnCLogger.Log.d("reencrypted.");
                                                if (oldLength != newLength) {
                                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                                        CnCLogger.Log.d("updating size.");
                                                    // now update the size
                                                    ContentValues values = new ContentValues();
                                                    values.put("currentSize", newLength);
                                                    if (db.update("fragment", values, "_id=" + query.getLong(idColumn), null) > 0) {
                                                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                                            CnCLogger.Log.d("updated okay.");
                                                    } else {
                                                        CnCLogger.Log.w("updated not okay.");

                                                    }
                                                }
                                            } else {
                                                CnCLogger.Log.e("reencrypt failed for " + fPath);
                                            }
                                        }

                                    }
                                } else {
                                    // A fragment row with an empty path only logs a warning; a row
                                    // whose file does not exist is passed over without a message.
                                    CnCLogger.Log.w("encryption file " + fPath + " not found");
                                }
                            } while (query.moveToNext());
                        } else {
                            CnCLogger.Log.w("Did not retreive any encrypted segments.");
                        }
                        ContentValues cv = new ContentValues();
                        cv.put("currentSize", 0);
                        // Sets currentSize to 0 on every pending encrypted fragment, matching the
                        // files deleted above.
                        int changes = db.update("fragment", cv, "pending=1 AND enc_fragment=1", null);
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("reset " + changes + " pending encryptions : tracked [ presets: " + presents + ", presets_file: " + fContents);
                    } catch (Throwable t) {
                        // Any throwable is logged and swallowed, so the surrounding migration step
                        // goes on to set its version.
                        CnCLogger.Log.e("reencryption failed with Exception " + t.getClass().getSimpleName() + " : " + t.getMessage());
                    } finally {
                        if (query != null && !query.isClosed())
                            query.close();
                    }
                } else {
                    CnCLogger.Log.e("cannot perform reencryption. No access to vs");
                }
            }

            @Override
            public void onCreate(SQLiteDatabase sqLiteDatabase) {
                // A new file has no stored version, so the whole schema is built by the version 0
                // branch of migrate.
                migrate(sqLiteDatabase, 0, DATABASE_VERSION);
            }

            @Override
            public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                CnCLogger.Log.e("DATABASE DOWNGRADE DETECTED FROM VERSION: " + oldVersion + " TO VERSION: " + newVersion);
                // Targets below 62 have no downgrade steps, so the listed tables are dropped and
                // migrate is run from 0. Targets of 62 or above step down through downgradeFrom,
                // whose return value is not used.
                if (newVersion < 62) {
                    CnCLogger.Log.e("DATABASE DOWNGRADE TO VERSION: " + newVersion + " UNSUPPORTED");
                    CnCLogger.Log.e("ALL EXISTING APP DATA WILL BE DELETED");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS file");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS registry");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS event");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS feed");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS fragment");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS manifest");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS providers");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS settings");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS backplane");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS downloadRemoved");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS downloadEnd");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS asset_keys");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS adverts");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS adResponses");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS adslots");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS adfiles");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS assetQueue");

                    //re run migration from scratch
                    migrate(sqLiteDatabase, 0, newVersion);
                } else {
                    CnCLogger.Log.e("DATABASE DOWNGRADE TO VERSION: " + newVersion + " MAY LIMIT SDK FUNCTIONALITY");
                    downgradeFrom(sqLiteDatabase, oldVersion, newVersion);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Upgrading database from version "
                            + oldVersion + " to " + newVersion);
                // Migration runs first because the step 33 case sets backplaneSyncNeeded while it
                // runs.
                migrate(sqLiteDatabase, oldVersion, newVersion);

                // The broadcast action is clientAuthority followed by a fixed suffix. The bundle
                // carries force_backplane_sync set to true and fcheck set to "dbupgrade", and it
                // is sent to the receiver class nested in the service.
                if (backplaneSyncNeeded) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("force_backplane_sync", true);
                    bundle.putString("fcheck", "dbupgrade");
                    String action = clientAuthority + "." + "virtuoso.intent.action.BACKPLANE_SYNC_DEVICE";
                    CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(action, bundle, null, null, VirtuosoService.ServiceMessageReceiver.class);
                }
            }

            /**
             * Writes one registry row named ids. Its value is the current time in seconds, a
             * colon, and a SHA-256 hex digest of that time wrapped around a fixed literal.
             */
            public void insertIds(SQLiteDatabase sqLiteDatabase) {
                // Example: at time 1000 the hashed input is "1000", the literal, then "1000"
                // again, and the stored value is "1000:" followed by the hex digest.
                String time = "" + (System.currentTimeMillis() / 1000);
                String input = time + "examplevendor" + time;
                String hashed;
                try {
                    MessageDigest md = MessageDigest.getInstance("SHA-256");
                    md.reset();
                    byte[] buffer = input.getBytes();
                    md.update(buffer);
                    byte[] digest = md.digest();
                    // BigInteger with signum 1 reads the digest as a positive number, and
                    // toString(16) writes lowercase hex without leading zeros. A digest that
                    // starts with a zero byte therefore yields fewer than 64 characters.
                    BigInteger bi = new BigInteger(1, digest);
                    hashed = bi.toString(16);
                } catch (NoSuchAlgorithmException nsae) {
                    CnCLogger.Log.e("Caught NoSuchAlgorithmException during ids creation");
                    // Without SHA-256 the hash part is "0", so the value becomes the time, a colon
                    // and "0".
                    hashed = "0";
                }
                ContentValues cv = new ContentValues();
                cv.put("name", "ids");
                cv.put("value", time + ":" + hashed);
                // value is the null-column hack. A failed insert, such as one with an existing ids
                // row under the unique name index, returns -1 and is only logged.
                if (sqLiteDatabase.insert("registry", "value", cv) == -1)
                    CnCLogger.Log.e("Problem inserting ids in registry");

            }

            /**
             * Has no DROP; callers drop the fragment table first, as the fresh build and the step
             * 3 rebuild do.
             */
            public final void createFragmentTable(SQLiteDatabase db) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Creating fragment table");
                db.execSQL("CREATE TABLE fragment (_id INTEGER PRIMARY KEY AUTOINCREMENT, parentUuid TEXT, assetUrl TEXT, expectedSize INTEGER, currentSize INTEGER, filePath TEXT, errorType INTEGER, creationTime INTEGER, modifyTime INTEGER, completeTime INTEGER, duration INTEGER DEFAULT 0, enc_fragment BOOLEAN DEFAULT 0, enc_method TEXT, enc_data TEXT, httpStatusCode INTEGER DEFAULT 0, customHeaders TEXT, pending BOOLEAN DEFAULT 1, contentLength INTEGER DEFAULT -1, isRaw BOOLEAN DEFAULT 0, rawTag TEXT, rawData TEXT, fileType INTEGER DEFAULT 0,mimeType TEXT, fileSubtype TEXT, rawAttribs TEXT, rawId INTEGER DEFAULT 0, rawParent INTEGER DEFAULT 0, lastPercentContribution INTEGER Default 0, containsAd INTEGER DEFAULT 0, fastplay INTEGER DEFAULT 0, fpBitRate INTEGER DEFAULT 0, segIndx INTEGER DEFAULT 0 );");


            }

            /**
             * Has no DROP. The fresh build drops manifest before calling it, and step 24 calls it
             * once, when the table first appears.
             */
            public final void createManifestTable(SQLiteDatabase db) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("Creating root Manifest table");
                db.execSQL("CREATE TABLE manifest (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, line TEXT, lang TEXT, type INTEGER, sub_folder TEXT);");
            }
        }
    }

    /**
     * Static helpers for the stored key material. getSeed and getSalt keep their values in the
     * registry, decryptInsecure rebuilds the old key from the seed through Sha1Random, and
     * encryptWithPassword and decryptWithPassword use a key derived by PBKDF2 from the seed and
     * salt. reencryptFile moves one file from the first key to the second.
     */
    public static class CryptoUtil {

        /**
         * Uppercase digits indexed by nibble value, used by toHex.
         */
        public final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

        /**
         * Re-encrypts the passed file.
         * Algorithm:
         * read old file
         * decrypt old file and hold in memory with insecure seeding
         * encrypt current contents with the password derived from seed and salt
         * write current contents over old file
         * re-read file and decrypt
         * verify contents are the same
         * return new file size
         *
         * @param seed the seed used to secure the keys
         * @param file the file
         * @param salt the salt used to derive the password key
         * @return the length of the rewritten file, or zero if it failed before the file was rewritten
         */
        public static long reencryptFile(String seed, File file, byte[] salt) {
            // The whole file is read into one array, so the file length is cast to int and the
            // content must fit in an array of that size.
            int fLen = (int) file.length();
            byte[] content = new byte[fLen];
            BufferedInputStream bis = null;
            FileOutputStream fos = null;
            long newLength = 0;
            try {
                // read the file with old contents
                bis = new BufferedInputStream(new FileInputStream(file));
                // A single read call may return fewer bytes than the file holds. That case is
                // logged, and the rest of the array stays zero.
                int read = bis.read(content);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("read " + read + " from file of " + fLen);
                if (fLen != read) {
                    CnCLogger.Log.e("did not read file fully");
                }
                try {
                    bis.close();
                } catch (Exception e1) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("caught exception closing bis after reading of file");
                }
                bis = null;
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("For File: " + file.getName());
                // decryptInsecure uses the key rebuilt from the seed alone, and
                // encryptWithPassword then uses the key derived from the seed and salt. The same
                // seed and salt are therefore needed to read the file later.
                byte[] decrypted = decryptInsecure(seed, content);
                // re-encrypt with the password
                byte[] secure = encryptWithPassword(seed, decrypted, salt);
                // wipe the file
                fos = new FileOutputStream(file);
                // The stream opened above truncated the file, so the written bytes replace the old
                // ciphertext entirely.
                fos.write(secure);
                fos.flush();
                try {
                    fos.close();
                    fos = null;
                } catch (Exception e1) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("caught exception closing fos after writing of file");
                }
                // The length is read after close, so it is the on-disk size of the new ciphertext.
                // This is the value returned, even though the check below only logs a mismatch.
                newLength = file.length();
                // now re-read the file
                byte[] contentInsecure;
                // A fresh File object and stream read back what was written, so the check decrypts
                // the bytes on disk rather than the array in memory.
                file = new File(file.getAbsolutePath());
                bis = new BufferedInputStream(new FileInputStream(file));
                fLen = (int) file.length();
                contentInsecure = new byte[fLen];
                read = bis.read(contentInsecure);
                if (fLen != read) {
                    CnCLogger.Log.e("did not read file fully 2");
                }
                try {
                    bis.close();
                } catch (Exception e1) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("caught exception closing bis after reading of file");
                }
                bis = null;
                // now decode it with current password
                byte[] reDecrypted = decryptWithPassword(seed, contentInsecure, salt);
                // now check its now the same
                String old = toHex(decrypted);
                String neww = toHex(reDecrypted);
                if (!old.equals(neww)) {
                    CnCLogger.Log.e("re-encrypt results in different data");
                }
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("reencrypted file is: " + newLength);
            } catch (Exception e) {
                // An exception before the length is read leaves newLength at 0, which the caller
                // treats as a failed rewrite.
                CnCLogger.Log.e("caught exception [" + e.getClass().getSimpleName() + "]" + "performing rencrypt: " + e.getMessage());
            } finally {
                // Streams still open after an exception are closed here. Each stream is set to
                // null after a normal close, so none is closed twice.
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (Exception e1) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("caught exception closing bis in reencrypt");
                    }
                    bis = null;
                }
                if (fos != null) {
                    try {
                        fos.close();
                        fos = null;
                    } catch (Exception e1) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("caught exception closing fos in reencrypt");
                    }
                }
            }
            return newLength;
        }

        /**
         * The salt length follows generateKeyLength: 32, 24 or 16 bytes, depending on the largest
         * AES key size the generator accepts. The bytes come from SecureRandom and are returned as
         * Base64 without padding; for example, 32 bytes give 43 characters.
         */
        public static String generateSalt() throws NoSuchAlgorithmException {
            int saltLength = 0;
            saltLength = generateKeyLength();
            byte[] salt = new byte[saltLength];
            SecureRandom random = new SecureRandom();
            random.nextBytes(salt);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("salt length: " + saltLength);
                CnCLogger.Log.d("salt Content Hex: " + toHex(salt));
            }
            return Base64.encodeToString(salt, Base64.NO_PADDING);
        }

        /**
         * Writes two characters per byte, high nibble first; for example, bytes 0x0F and 0xA0 give
         * "0FA0". Masking with 0xFF stops sign extension for negative bytes.
         */
        public static String toHex(byte[] data) {
            char[] hexChars = new char[data.length * 2];
            for (int i = 0; i < data.length; i++) {
                int v = data[i] & 0xFF;
                hexChars[i * 2] = HEX_DIGITS[v >>> 4];
                hexChars[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
            }
            return new String(hexChars);
        }

        /**
         * Returns the stored salt, or generates and stores one on the first call so that later
         * calls return the same bytes. The registry row name is simpleWidgetTextLength, and the
         * value is decoded with the same NO_PADDING flag used to encode it.
         */
        public static byte[] getSalt(SQLiteDatabase db) {
            String saltValue = null;
            Cursor c = null;
            try {
                c = db.query("registry",
                        new String[]{"name", "value"},
                        "name=?", new String[]{"simpleWidgetTextLength"}, null, null, null);
                if (c != null && c.moveToFirst()) {
                    saltValue = c.getString(c.getColumnIndex("value"));
                } else { // generate a random salt (initially only)
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("Generating salt");
                    saltValue = CryptoUtil.generateSalt();
                    ContentValues cv = new ContentValues();
                    cv.put("name", "simpleWidgetTextLength");
                    cv.put("value", saltValue);
                    db.insert("registry", null, cv);
                }
            } catch (Throwable t) {
                CnCLogger.Log.e("Failed to retrieve salt: " + t.getMessage());
            } finally {
                if (c != null && !c.isClosed())
                    c.close();
            }
            return Base64.decode(saltValue, Base64.NO_PADDING);
        }

        /**
         * The seed's bytes, in the platform default charset, seed a Sha1Random whose output
         * becomes the AES key. The same seed string therefore always gives the same key of
         * generateKeyLength bytes.
         */
        public static byte[] decryptInsecure(String seed, byte[] content) throws Exception {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("decryptInsecure");
            byte[] data = seed.getBytes();

            // the legacy key is generated deterministically from the seed
            byte[] keyData = generateKeyData(data);

            SecretKey key = new SecretKeySpec(keyData, "AES");
            byte[] encoded = key.getEncoded();
            // Re-wrapping the encoded bytes yields a key with the same bytes as key above.
            SecretKey aesKey = new SecretKeySpec(encoded, "AES");
            // "AES" without a mode uses the provider's default transformation. encryptWithPassword
            // and decryptWithPassword name it the same way, so all three agree on it.
            Cipher decryptor = Cipher.getInstance("AES");
            decryptor.init(Cipher.DECRYPT_MODE, aesKey);
            return decryptor.doFinal(content);
        }

        /**
         * Fills a generateKeyLength-sized array from a freshly seeded Sha1Random. With 32 bytes
         * this takes two 20-byte output blocks, the second used for 12 bytes.
         */
        private static byte[] generateKeyData(byte[] data) throws NoSuchAlgorithmException {
            int saltLength = generateKeyLength();
            Sha1Random rand = new Sha1Random();
            rand.setSeed(data);
            byte[] keyData = new byte[saltLength];
            rand.nextBytes(keyData);
            return keyData;
        }

        /**
         * Decrypts content with a key derived from the seed and salt.
         *
         * @param data    The seed used as password
         * @param content The encrypted content
         * @param salt    The salt for the key derivation
         * @return The decrypted content
         * @throws Exception If anything goes wrong.
         */
        public static byte[] decryptWithPassword(String data, byte[] content, byte[] salt) throws Exception {
            char[] password = data.toCharArray();
            // Same derivation as encryptWithPassword, so a file encrypted there with a given seed
            // and salt decrypts here with the same pair.
            byte[] keyData = deriveKey(password, salt);
            SecretKey key = new SecretKeySpec(keyData, "AES");
            Cipher decryptor = Cipher.getInstance("AES");
            decryptor.init(Cipher.DECRYPT_MODE, key);
            return decryptor.doFinal(content);
        }

        public static byte[] deriveKey(char[] password, byte[] salt) throws Exception {
            // Uses 1000 iterations and a key length of salt.length times 8 bits, so the key is as
            // long as the salt: a 32-byte salt gives a 256-bit AES key, and a 16-byte salt gives a
            // 128-bit one.
            PBEKeySpec keySpec = new PBEKeySpec(password, salt, 1000, salt.length * 8);
            SecretKeyFactory keyFactory = null;
            try {
                // Tries three factory names in order and uses the first one the platform provides.
                // When none exists, the last NoSuchAlgorithmException is logged and rethrown.
                keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("PBKDF2WithHmacSHA1");
            } catch (NoSuchAlgorithmException nsae) {
                try {
                    keyFactory = SecretKeyFactory.getInstance("PBEWITHHMACSHA1");
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("PBEWITHHMACSHA1");
                } catch (NoSuchAlgorithmException nsae2) {
                    try {
                        keyFactory = SecretKeyFactory.getInstance("PBEWITHHMACSHA");
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d("PBEWITHHMACSHA");
                    } catch (NoSuchAlgorithmException nsae3) {
                        CnCLogger.Log.e("Exhausted algorithm attempts");
                        throw nsae3;
                    }
                }
            }
            try {
                // An InvalidKeySpecException from generateSecret is logged and rethrown to the
                // caller.
                SecretKey key = keyFactory.generateSecret(keySpec);
                return key.getEncoded();
            } catch (InvalidKeySpecException e) {
                CnCLogger.Log.e("InvalidKeySpecException: " + e.getMessage());
                throw e;
            }
        }

        /**
         * Derives the key from the seed string as password plus the salt, then encrypts the
         * content in one doFinal call. The ciphertext length can differ from the plaintext length.
         */
        public static byte[] encryptWithPassword(String seedValue, byte[] content, byte[] salt) throws Exception {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("encrypt");
            char[] password = seedValue.toCharArray();
            byte[] keyData = CryptoUtil.deriveKey(password, salt);

            SecretKey key = new SecretKeySpec(keyData, "AES");
            Cipher encryptor = Cipher.getInstance("AES");
            encryptor.init(Cipher.ENCRYPT_MODE, key);
            return encryptor.doFinal(content);
        }

        /**
         * Probes AES key sizes from largest to smallest and returns the matching byte count: 32
         * when the 256-bit init succeeds, 24 when only 192 does, otherwise 16. A failure of the
         * 128-bit init propagates out of the method.
         */
        public static int generateKeyLength() throws NoSuchAlgorithmException {
            int saltLength = 16;
            SecureRandom random = new SecureRandom();
            KeyGenerator aesGenerator = KeyGenerator.getInstance("AES");
            try {
                aesGenerator.init(256, random);
                saltLength = 32;
            } catch (Exception aes256unavailable) {
                try {
                    aesGenerator.init(192, random);
                    saltLength = 24;
                } catch (Exception aes192unavailable) {
                    // fall back to a 128-bit key
                    aesGenerator.init(128, random);
                }
            }
            return saltLength;
        }

        /**
         * Returns the stored seed, or on the first call stores a new one: the most significant 64
         * bits of a random UUID written as a signed decimal string, which may start with a minus
         * sign. Returns null if the query throws before any value is read.
         */
        public static String getSeed(SQLiteDatabase db) {
            String seedValue = null;
            Cursor c = null;
            try {
                c = db.query("registry",
                        new String[]{"name", "value"},
                        "name=?", new String[]{"simpleWidgetLineLength"}, null, null, null);
                if (c != null && c.moveToFirst()) {
                    seedValue = c.getString(c.getColumnIndex("value"));
                } else {
                    CnCLogger.Log.e("Could not retrieve seed Generating new");
                    seedValue = Long.toString(UUID.randomUUID().getMostSignificantBits());
                    ContentValues cv = new ContentValues();
                    cv.put("name", "simpleWidgetLineLength");
                    cv.put("value", seedValue);
                    db.insert("registry", null, cv);
                }
            } catch (Throwable t) {
                CnCLogger.Log.e("Failed to retrieve seed" + t.getMessage());
            } finally {
                if (c != null && !c.isClosed())
                    c.close();
            }
            return seedValue;
        }

        /**
         * A SHA-1 based pseudo random number generator whose output is fully determined by its
         * seed. It is used to rebuild the legacy key from the stored seed.
         */
        public static class Sha1Random {
            /**
             * These five tables are indexed by the count of bytes already in the last partial seed
             * word. nextBytes uses entries 1 to 3 to shift and mask the counter into the words
             * after the seed data, and uses MASKS[0] in the whole-word case.
             */
            public static final int[] MASKS = {0x80000000, 0x00800000, 0x00008000, 0x00000080};
            public static final int[] SHIFTS_A = {0, 40, 48, 56};
            public static final int[] SHIFTS_B = {0, 8, 16, 24};
            public static final int[] SHIFTS_C = {0, 24, 16, 8};
            public static final int[] MASKS_HIGH = {0xFFFFFFFF, 0x00FFFFFF, 0x0000FFFF, 0x000000FF};
            // state[0..79] holds the expanded input words, state[81] the count of seed bytes
            // modulo 64 and state[82..86] the digest words.
            public transient int[] state;
            /**
             * Holds the last 20-byte digest. outputPos is the index of the next unused byte, and
             * 20 means the buffer is used up.
             */
            public transient byte[] outputBuffer;
            public transient int outputPos;
            /**
             * Incremented once per generated block and written into that block, so each block
             * hashes different input.
             */
            public transient long counter;
            /**
             * Total seed bytes fed in, used for the bit length written at the end of the padded
             * input.
             */
            public transient long byteCount;
            /**
             * -1 before any seed, 1 after setSeed and before output, 2 once nextBytes has run.
             */
            public transient int seedState;
            /**
             * Slots 0 to 4 keep the digest as it was after seeding, so setSeed can restore it.
             * Slots 5 to 20 and 21 to 36 hold block words when the tail needs a second block.
             */
            public transient int[] savedState;

            public Sha1Random() {
                super();
                initialize();
            }

            /**
             * Sets up the empty state: five digest words, a zero byte count, an output buffer
             * marked as used up, and seedState -1 so that nextBytes refuses to run before setSeed.
             */
            private void initialize() {
                state = new int[87];
                // Initialise the digest value
                state[82] = 0x67452301;
                state[83] = 0xefcdab89;
                state[84] = 0x98badcfe;
                state[85] = 0x10325476;
                state[86] = 0xc3d2e1f0;
                byteCount = 0;
                savedState = new int[37];
                outputBuffer = new byte[20];
                outputPos = 20;
                counter = 0;
                seedState = -1;
            }

            /**
             * Performs one SHA-1 compression over words 0 to 15 of the array. It expands them into
             * words 16 to 79, overwriting those, runs the four 20-round loops, and adds the result
             * into the digest words 82 to 86.
             */
            public static void sha1Transform(int digestInput[]) {
                int a = digestInput[82];
                int b = digestInput[83];
                int c = digestInput[84];
                int d = digestInput[85];
                int e = digestInput[86];
                // Extend input data
                int temp;
                for (int i = 16; i < 80; i++) {
                    temp = digestInput[i - 3] ^ digestInput[i - 8] ^
                            digestInput[i - 14] ^ digestInput[i - 16];
                    // Each expanded word is the XOR of four earlier words, rotated left by one
                    // bit.
                    digestInput[i] = (temp >>> 31) | (temp << 1);
                }
                // Transformation rounds.
                for (int i = 0; i < 20; i++) {
                    temp = e + digestInput[i] + 0x5a827999 + ((a << 5) | (a >>> 27))
                            + ((b & c) | ((~b) & d));
                    e = d;
                    d = c;
                    // In every round, a is rotated left by 5 and b left by 30 before the registers
                    // shift down.
                    c = (b >>> 2) | (b << 30);
                    b = a;
                    a = temp;
                }
                for (int i = 20; i < 40; i++) {
                    temp = e + digestInput[i] + 0x6ed9eba1 + ((a << 5) | (a >>> 27))
                            + (b ^ c ^ d);
                    e = d;
                    d = c;
                    c = (b >>> 2) | (b << 30);
                    b = a;
                    a = temp;
                }
                for (int i = 40; i < 60; i++) {
                    temp = e + digestInput[i] - 0x70e44324 + ((a << 5) | (a >>> 27))
                            + ((b & c) | (b & d) | (c & d));
                    e = d;
                    d = c;
                    c = (b >>> 2) | (b << 30);
                    b = a;
                    a = temp;
                }
                for (int i = 60; i < 80; i++) {
                    temp = e + digestInput[i] - 0x359d3e2a + ((a << 5) | (a >>> 27))
                            + (b ^ c ^ d);
                    e = d;
                    d = c;
                    c = (b >>> 2) | (b << 30);
                    b = a;
                    a = temp;
                }
                // The round output is added to the previous digest rather than replacing it, so
                // the digest depends on every block processed so far.
                digestInput[82] += a;
                digestInput[83] += b;
                digestInput[84] += c;
                digestInput[85] += d;
                digestInput[86] += e;
            }

            /**
             * Appends the seed bytes to the pending input, big-endian, four bytes per word,
             * starting from position state[81], and runs sha1Transform whenever 16 words (64
             * bytes) are full. For example, six bytes into an empty state put bytes 0 to 3 in word
             * 0 and bytes 4 and 5 in the top half of word 1, and set both state[81] and byteCount
             * to 6.
             */
            public void setSeed(byte[] seed) {
                if (seed == null) {
                    throw new NullPointerException("seed == null");
                }
                // After output the digest words have moved on. The digest saved at the first
                // nextBytes is put back, so the new seed continues the original seeding.
                if (seedState == 2) {
                    System.arraycopy(savedState, 0, state, 82, 5);
                }
                seedState = 1;
                // An empty seed still marks the generator as seeded but adds no input.
                if (seed.length == 0) {
                    return;
                }
                int lastIndex = seed.length - 1;
                int left = state[81];
                // seedPos is the word to write and startValue the byte offset inside it; for
                // example, 6 bytes already stored give word 1, offset 2.
                int seedPos = left >> 2;
                int startValue = left & 3;
                // Mod by 64 using the mask 00111111b
                state[81] = (left + seed.length) & 0x3F;
                int index = 0;
                // fill up a partially written word first
                if (startValue != 0) {
                    // Fills the rest of a partly written word from high byte to low; at offset 2,
                    // the next byte goes to bits 8 to 15.
                    for (; index <= lastIndex && startValue < 4; startValue++, index++) {
                        state[seedPos] |= (seed[index] & 255) << ((3 - startValue) << 3);
                    }
                    if (startValue == 4) {
                        seedPos++;
                        if (seedPos == 16) {
                            sha1Transform(state);
                            seedPos = 0;
                        }
                    }
                    // A seed short enough to fit in the partial word stops here, after its bytes
                    // are counted.
                    if (index > lastIndex) {
                        byteCount += seed.length;
                        return;
                    }
                }
                // copy whole words
                int longReadCount = (lastIndex - index + 1) >> 2;
                for (int x = 0; x < longReadCount; x++) {
                    int u = (seed[index] & 255) << 24;
                    u |= (seed[index + 1] & 255) << 16;
                    u |= (seed[index + 2] & 255) << 8;
                    u |= (seed[index + 3] & 255);
                    index += 4;
                    state[seedPos] = u;
                    seedPos++;
                    if (seedPos >= 16) {
                        sha1Transform(state);
                        seedPos = 0;
                    }
                }
                // And now just copy any trailing bytes onto the state array
                int remaining = lastIndex - index + 1;
                if (remaining != 0) {
                    int u = (seed[index] & 255) << 24;
                    if (remaining != 1) {
                        u |= (seed[index + 1] & 255) << 16;
                        if (remaining != 2) {
                            u |= (seed[index + 2] & 255) << 8;
                        }
                    }
                    state[seedPos] = u;
                }
                byteCount += seed.length;
            }

            /**
             * The first call after seeding finishes the input: it saves the digest, zeroes the
             * words after the data and writes the total bit length. Every call then serves
             * leftover buffered bytes first and produces further 20-byte blocks by placing the
             * counter after the data, transforming, and copying the digest out. It is synchronized
             * so that concurrent callers do not share a block.
             */
            public void nextBytes(byte[] bytes) {
                synchronized (this) {
                    int bits = state[81];
                    // u is the word index where the counter goes; for example, state[81] of 6
                    // gives (6 + 7) >> 2 = 3, and 0 gives 0.
                    int u = bits == 0 ? 0 : (bits + 7) >> 2;
                    switch (seedState) {
                        case -1:
                            throw new IllegalStateException("No seed supplied!");
                        case 1:
                            // First call to nextBytes after setSeed
                            // so the state array is currently dirty
                            System.arraycopy(state, 82, savedState, 0, 5);
                            for (int x = u + 3; x < 18; x++) {
                                state[x] = 0;
                            }
                            // The bit length is byteCount times 8 plus 64; for example, 6 seed
                            // bytes give 112. It goes in words 14 and 15 when fewer than 48 bytes
                            // are pending. Otherwise it goes in savedState 19 and 20, which become
                            // words 14 and 15 of the second block.
                            long totalBits = (byteCount << 3) + 64;
                            if (state[81] < 48) {
                                state[14] = (int) (totalBits >>> 32);
                                state[15] = (int) (totalBits & 0xFFFFFFFFL);
                            } else {
                                savedState[19] = (int) (totalBits >>> 32);
                                savedState[20] = (int) (totalBits & 0xFFFFFFFFL);
                            }
                            // Any buffered output left over from before this seeding is discarded.
                            outputPos = 20;
                    }
                    seedState = 2;
                    if (bytes.length == 0) {
                        return;
                    }
                    int start = 0;
                    // Leftover bytes from the previous call are used first. For example, after 12
                    // of 20 bytes were taken, a request for 32 bytes gets those 8 and then
                    // generates the rest.
                    int count = Math.min(20 - outputPos, bytes.length - start);
                    if (count > 0) {
                        System.arraycopy(outputBuffer, outputPos, bytes, start, count);
                        outputPos += count;
                        start += count;
                    }
                    if (start >= bytes.length) {
                        return;
                    }
                    // The number of filled bytes in the last data word, 0 to 3. It selects between
                    // whole-word placement and shifted placement of the counter.
                    int partialWordByteCount = state[81] & 3;
                    while (true) {
                        if (partialWordByteCount == 0) {
                            // With no partial word, the counter's high and low halves fill words u
                            // and u+1, and MASKS[0] fills u+2.
                            state[u] = (int) (counter >>> 32);
                            state[u + 1] = (int) (counter & 0xFFFFFFFFL);
                            state[u + 2] = MASKS[0];
                        } else {
                            // With a partial word, the counter is split across words u to u+2
                            // using the table entries for that byte count, OR-ed onto the data
                            // bytes already in word u.
                            state[u] = state[u]
                                    | (int) ((counter >>> SHIFTS_A[partialWordByteCount]) & MASKS_HIGH[partialWordByteCount]);
                            state[u + 1] = (int) ((counter >>> SHIFTS_B[partialWordByteCount]) & 0xFFFFFFFFL);
                            state[u + 2] = (int) ((counter << SHIFTS_C[partialWordByteCount]) | MASKS[partialWordByteCount]);
                        }
                        // More than 48 pending bytes means the padded input spans two blocks.
                        // Words 16 and 17 are saved so the second block can start from them.
                        if (state[81] > 48) {
                            savedState[5] = state[16];
                            savedState[6] = state[17];
                        }
                        // process bytes in state array to generate output
                        sha1Transform(state);
                        // The second block is built from savedState 5 to 20 and transformed. The
                        // first block's words are then put back, so the next loop pass rewrites
                        // only the counter words.
                        if (state[81] > 48) {
                            System.arraycopy(state, 0, savedState, 21, 16);
                            System.arraycopy(savedState, 5, state, 0, 16);
                            sha1Transform(state);
                            System.arraycopy(savedState, 21, state, 0, 16);
                        }
                        counter++;
                        int j = 0;
                        // The five digest words are written big-endian into the 20-byte buffer.
                        for (int i = 0; i < 5; i++) {
                            int word = state[i + 82];
                            outputBuffer[j] = (byte) (word >>> 24);
                            outputBuffer[j + 1] = (byte) (word >>> 16);
                            outputBuffer[j + 2] = (byte) (word >>> 8);
                            outputBuffer[j + 3] = (byte) word;
                            j += 4;
                        }
                        outputPos = 0;
                        // Up to 20 bytes go to the caller, and outputPos records how many were
                        // taken, so the rest stays for the next call.
                        int remaining = Math.min(20, bytes.length - start);
                        if (remaining > 0) {
                            System.arraycopy(outputBuffer, 0, bytes, start, remaining);
                            start += remaining;
                            outputPos += remaining;
                        }
                        // The loop ends once the request is filled; a request for 45 bytes with
                        // nothing buffered takes three passes of 20, 20 and 5.
                        if (start >= bytes.length) {
                            return;
                        }
                    }
                }
            }
        }
    }
}
