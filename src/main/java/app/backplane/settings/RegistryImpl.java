package app.backplane.settings;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import app.download.api.EngineSettings;
import app.download.api.SettingsRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class provides a simple key/value pair storage for string values. It makes use of an internal cache for fast access to values for get
 * operations and makes use of {@link AsyncQueryHandler} to synchronize the cache with the backing store on the database. <p> The cache is
 * loaded in the background when the instance is created and reloaded whenever the backing store changes. All calls to put a value will update
 * both the cache and the backing store. All calls to get a value will return the value in the cache, waiting briefly for a pending load
 * when called off the main thread. </p> <p> The class requires a content provider backed database for the backing store. </p>
 */
public class RegistryImpl implements SettingsRegistry {

    /**
     * In-memory copy of the base destination path, set on first load.
     */
    public static final AtomicReference<String> baseDestination = new AtomicReference<>("");

    public RegistryQueryHandler queryHandler;
    public ContentResolver contentResolver;
    public RegistryObserver observer = null;
    public HashMap<String, String> registryValues = null;
    /**
     * Guarded by lock. It is true from startQuery until onQueryComplete, so only one load query is
     * ever outstanding.
     */
    public boolean queryPending = false;
    public final Lock lock;
    public final Condition condition;
    public HandlerThread handlerThread;
    public Handler handler = null;
    public boolean loaded = false;
    public List<RegistryLoadListener> observers = new ArrayList<>();
    /**
     * Collapses bursts of change notifications into a single delayed reload.
     */
    public AtomicBoolean queryScheduled;
    public String settingsPath;
    /**
     * Holds puts made before the query handler exists, keyed by setting name. They are sent with the next update.
     */
    public ContentValues pendingValues = null;

    /**
     * Construct a new instance of this class. The creation process will perform an asynchronous load of the registry values.
     *
     * @param context The context to use for content resolution.
     * @param path    The settings path used to build the registry uri.
     */
    public RegistryImpl(Context context, String path) {
        contentResolver = context.getContentResolver();
        settingsPath = path;
        lock = new ReentrantLock();
        condition = lock.newCondition();
        queryScheduled = new AtomicBoolean(false);
        // Starts at zero, so acquiring blocks until RegistryInitTask has created the query handler
        // and started the first load.
        Semaphore sem = new Semaphore(0);
        handlerThread = new HandlerThread("RegistryOpThread", Process.THREAD_PRIORITY_DEFAULT);
        handlerThread.start();
        handler = new RegistryHandler(handlerThread.getLooper());
        handler.post(new RegistryInitTask(this, sem));
        // On the main thread the wait is capped at 100 ms. After that queryHandler may still be
        // null, which is why put buffers into pendingValues.
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            try {
                sem.tryAcquire(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                /** intentionally ignored */
            }
        } else {
            try {
                sem.acquire();
            } catch (InterruptedException e) {
                CnCLogger.Log.w("Wait on registryInstance create on background thread failed");
            }
        }
        observers = new ArrayList<>();
    }

    /**
     * Stores the value with the specified key in the cache and the backing store.
     *
     * @param key   key with which the string value is to be associated. Must be non-null.
     * @param value stored in the backing store. Must be non-null and non-empty.
     */
    @Override
    public synchronized void put(final String key, final String value) {
        ContentValues addValue = new ContentValues();
        addValue.put("name", key);
        addValue.put("value", value);
        // The cache is updated before the backing store so get sees the value at once. While the
        // cache is still null, the value reaches it only through a later load.
        if (registryValues != null) {
            registryValues.put(key, value);
        }
        if (queryHandler != null) {
            //we have a handler. We can proceed with update
            if (pendingValues != null) {
                //we have some values in store to apply
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Applying saved values");
                }
                // Buffered values are keyed by setting name. Each is sent as its own update,
                // except one for the current key, which the newer value replaces.
                for (String pendingKey : pendingValues.keySet()) {
                    if (!pendingKey.equals(key)) {
                        ContentValues pendingValue = new ContentValues();
                        pendingValue.put("name", pendingKey);
                        pendingValue.put("value", pendingValues.getAsString(pendingKey));
                        queryHandler.startUpdate(1, null, RegistryContract.registryUri(settingsPath), pendingValue, "name=?", new String[]{pendingKey});
                    }
                }
                pendingValues = null;
            }
            // Selects the row whose name equals key. onUpdateComplete ignores the result.
            queryHandler.startUpdate(1, null, RegistryContract.registryUri(settingsPath), addValue, "name=?", new String[]{key});
        } else {
            //store the value to update when we are available to update.
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Storing values as queryHandler not yet available");
            }
            if (pendingValues == null) {
                pendingValues = new ContentValues();
            }
            pendingValues.put(key, value);

        }
    }

    /**
     *  {@inheritDoc}
     */
    @Override
    public void removeListener(RegistryLoadListener listener) {
        observers.remove(listener);
    }

    /**
     *  {@inheritDoc}
     */
    @Override
    public void addListener(RegistryLoadListener listener) {
       // Listeners are queued only while not loaded. ObserverNotifier calls them once and clears
       // the list.
       if(!loaded){
            try {
                lock.tryLock(100, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                CnCLogger.Log.w("Exception while locking to add observer");
            }
            if (!loaded) {
                observers.add(listener);
            }
            try {
                lock.unlock();
            } catch (Exception e) {
                CnCLogger.Log.w("Exception while unlocking for add observer");
            }
        }
        // If the load has already finished, including while the lock was being taken, the listener
        // is called directly on the caller's thread.
        if (loaded) {
            listener.registryLoaded();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String loadValue(Context context, EngineSettings settings) {
        CommonUtil.StorageHelper storageHelper = null;



        String path = storageHelper.getMediaPath(context, settings.getSettingsPath(), settings.isWifiOnly2());
        // Fast path when the resolved path is already the cached base destination.
        if(!TextUtils.isEmpty(path) && path.equals(baseDestination.get())){
            //nothing to do here.
            return path;
        }

        //no media path yet, must create appropriate folders
        if (TextUtils.isEmpty(path)) {
            // the storage root has to be in place before the media folder
            if (!storageHelper.hasStorageRoot(context, settings.getSettingsPath(), settings.isWifiOnly2())) {
                CnCLogger.Log.w("Failed to create root.");
                return "";
            }

            String settingsPath = settings.getSettingsPath();
            boolean wifiOnly = settings.isWifiOnly2();
            boolean okay = true;
            // Create a root folder in in storage location for downloaded content
            File storagePath = storageHelper.getRootStorageDir(context, settingsPath, wifiOnly, "virtuoso/media/");
            if (null != storagePath) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Attempting to create Media root '%s' .", storagePath.getAbsolutePath());
                }
                if (storagePath.exists()) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("DIRECTORY Media Root exists");
                    }
                } else {
                    // create directory
                    boolean dirs = storageHelper.ensureDirectoryExists(storagePath);
                    if (dirs) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("DIRECTORY admedia root created okay");
                        }
                    } else {
                        CnCLogger.Log.e("Did not create directorys ");
                        // A failed create still counts as success if the directory exists
                        // afterwards. Only a still-missing directory sets okay to false.
                        if (!storagePath.exists()) {
                            okay = false;
                        } else {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("DIRECTORY Media Root created");
                            }
                        }
                    }
                }

            } else {
                okay = false;
                CnCLogger.Log.w("Could not create Media root with settingsPath " + settingsPath + " and absolute " + wifiOnly + " as null path generated");
            }
            // A failure here is only logged. The re-lookup below decides what is returned.
            if(!okay){
                CnCLogger.Log.w("Failed to create media. may already exist. ");
            }
            path = storageHelper.getMediaPath(context,settings.getSettingsPath(), settings.isWifiOnly2());
            if (TextUtils.isEmpty(path)) {
                CnCLogger.Log.e("Failed to create media root. will not be able to download.");
            } else {
                // Only the first non-empty path is stored. A later, different path does not
                // replace it, and the stored value is what gets returned.
                if (!baseDestination.compareAndSet("",path)){
                    String retStr = baseDestination.get();
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("BaseDestination Path already set as %s which matches %s just retreived : %s",retStr,path,retStr.equals(path));
                    }
                } else {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("BaseDest value set to : %s ", path);
                        CnCLogger.Log.d("Updating Registry BaseDest value to : %s ", path);
                    }
                }
            }
        } else {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Setting BaseDest value to : %s ", path);
            }
            // An existing path that differs from the cache overwrites it unconditionally.
            baseDestination.set(path);
        }
        // Returns "" when no path was ever stored.
        return baseDestination.get();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String loadDefault(Context context, EngineSettings settings) {

        CommonUtil.StorageHelper storageHelper = null;

        // Follows the same steps as loadValue for the ad folder, but the result is not cached in
        // baseDestination. It may be empty.
        String path = storageHelper.getAdMediaPath(context, settings.getSettingsPath(), settings.isWifiOnly2());
        //no ad media path yet, must create appropriate folders
        if (TextUtils.isEmpty(path)) {
            String settingsPath = settings.getSettingsPath();
            boolean wifiOnly = settings.isWifiOnly2();
            boolean okay = true;
            File storagePath = storageHelper.getRootStorageDir(context, settingsPath, wifiOnly, "virtuoso/media/admedia/");
            if (null != storagePath) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Attempting to create AdMedia root '%s' .", storagePath.getAbsolutePath());
                }
                if (storagePath.exists()) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("DIRECTORY AdMedia Root exists");
                    }
                } else {
                    // create directory
                    boolean dirs = storageHelper.ensureDirectoryExists(storagePath);
                    if (dirs) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("DIRECTORY media root created okay");
                        }
                    } else {
                        CnCLogger.Log.e("Did not create directorys ");
                        if (!storagePath.exists()) {
                            okay = false;
                        } else {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("DIRECTORY AdMedia Root created");
                            }
                        }
                    }
                }
            } else {
                okay = false;
                CnCLogger.Log.w("Could not create Ad Media root with settingsPath " + settingsPath + " and absolute " + wifiOnly + " as null path generated");

            }

            if(!okay){
                CnCLogger.Log.w("Failed to create ad media. may already exist. ");
            }
            path = storageHelper.getAdMediaPath(context,settings.getSettingsPath(), settings.isWifiOnly2());
            if (TextUtils.isEmpty(path)) {
                CnCLogger.Log.e("Failed to create ad media root. will not be able to download adverts.");
            }
        }
        return path;
    }

    /**
     * Call to release resources
     */
    @Override
    public void finalize() throws Throwable {
        // Cancels the token 0 load query and unregisters the observer so the resolver stops
        // calling back. Then the handler thread is stopped.
        synchronized (lock) {
            if (queryPending) {
                queryHandler.cancelOperation(0);
            }
            if (observer != null) {
                observer.release();
                observer = null;
            }
        }
        handlerThread.quit();
        super.finalize();
    }

    /**
     * We handle query completion to move all of the values returned into our internal cache
     */
    public class RegistryQueryHandler extends AsyncQueryHandler {

        public RegistryQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // The first two cursor columns are read as name and value. Results fill a new map that
            // is swapped in whole, so readers never see a partly filled map. A null or empty
            // cursor leaves an empty map.
            if (null != cursor && cursor.getCount() > 0) {
                boolean res = cursor.moveToFirst();
                final HashMap<String, String> results = new HashMap<>();
                while (res) {
                    results.put(cursor.getString(0), cursor.getString(1));
                    res = cursor.moveToNext();
                }
                registryValues = results;
            } else {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Registry instance query empty");
                }
                registryValues = new HashMap<>();
            }
            if (cursor != null) {
                cursor.close();
            }

            try {
                lock.lock();
                // The new observer is registered before the old one is released, so no change goes
                // unobserved in between.
                RegistryObserver replacement = new RegistryObserver(RegistryImpl.this, contentResolver, settingsPath);
                if (observer != null) {
                    observer.release();
                    observer = null;
                }
                observer = replacement;
                // Clears the pending flag and wakes get callers waiting on the condition.
                queryPending = false;
                condition.signalAll();

                // loaded only ever goes from false to true, so listeners are notified once.
                if (!loaded) {
                    loaded = true;
                    CommonUtil.postToLooper(new ObserverNotifier(RegistryImpl.this));
                }

            } catch (Exception ex) {
                CnCLogger.Log.e("Lock Failed in onQueryComplete", ex);
            } finally {
                try {
                    lock.unlock();
                } catch (Exception ex) {
                    CnCLogger.Log.e("Lock release Failed in onQueryComplete", ex);
                }
            }
        }

        @Override
        public void onUpdateComplete(int token, Object cookie, int result) {
            //do nothing here
        }

        @Override
        public void onInsertComplete(int token, Object cookie, Uri uri) {
            //do nothing here
        }

        @Override
        public void onDeleteComplete(int token, Object cookie, int result) {
            //do nothing here
        }

        @Override
        public Handler createHandler(Looper looper) {
            return new RegistryWorkerHandler(looper);
        }

        public class RegistryWorkerHandler extends WorkerHandler {

            public RegistryWorkerHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                try {
                    // Exceptions from provider operations are logged and swallowed so the worker
                    // thread keeps processing messages.
                    super.handleMessage(msg);
                } catch (Exception ex) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        CnCLogger.Log.i(new StringBuilder("Exception in registry async handler: ").append(ex).toString());
                    }
                }
            }
        }
    }

    /**
     * Reload the cache when anything changes in the database.
     */
    public static class RegistryObserver extends ContentObserver {

        public ContentResolver resolver;
        public RegistryImpl registry;

        public RegistryObserver(RegistryImpl registry, ContentResolver resolver, String path) {
            // With a null handler, onChange runs on the thread delivering the notification.
            super(null);
            this.resolver = resolver;
            this.registry = registry;
            resolver.registerContentObserver(RegistryContract.registryUri(path), true, this);
        }

        public void release() {
            try {
                resolver.unregisterContentObserver(this);
            } catch (Exception e) {
                CnCLogger.Log.e("Observer release failed", e);
            }
        }

        @Override
        public void onChange(boolean selfChange) {
            if (registry.handler != null) {
                //we need a handler to recall. we only want to launch new queries this way so we only do if handler.
                if (registry.queryScheduled.compareAndSet(false, true)) {
                    //we can run the next query
                    Message m = registry.handler.obtainMessage(1, registry);
                    registry.handler.sendMessageDelayed(m, 100);
                }
            }
        }
    }

    /**
     * Performs a load query on the registry contents.
     */
    public static class RegistryHandler extends Handler {

        public RegistryHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        RegistryImpl instance = (RegistryImpl) msg.obj;
                        // The flag is cleared before loading so a change arriving during the query
                        // schedules another reload.
                        instance.queryScheduled.set(false);
                        instance.loadRegistryAsync();
                    } catch (Exception e) {
                        /** ignored */
                        break;
                    }
            }
        }
    }

    /**
     * Checks if query load is pending, if not schedules an asynchronous load query. Does nothing on the main thread.
     */
    public void loadRegistryAsync() {
        // The main thread never starts a load. A main-thread get on an empty cache therefore
        // triggers nothing.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                lock.lock();
                if (!queryPending) {
                    queryPending = true;
                    queryHandler.startQuery(0, null, RegistryContract.registryUri(settingsPath), RegistryContract.columnNames, null, null, null);
                }
            } catch (Exception ex) {
                CnCLogger.Log.w("Lock Failed in registry load", ex);
            } finally {
                try {
                    lock.unlock();
                } catch (Exception ex) {
                    CnCLogger.Log.w("Lock release Failed in registry load", ex);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String get(String key) {
        // First do a load of the field from memory cache if it is available
        String ret = null;
        // An empty map counts as not loaded, so an empty table always falls through to waiting or
        // reloading.
        if ((null != registryValues) && (registryValues.size() > 0)) {
            ret = registryValues.get(key);
        }
        if (null == ret) {
            if (queryPending) {
                // Only threads off the main thread wait, for up to 500 ms. The main thread returns
                // null without waiting.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    try {
                        // We wait on condition on an existing query up to 500ms then continue
                        lock.lock();
                        condition.await(500, TimeUnit.MILLISECONDS);
                    } catch (Exception ex) {
                        CnCLogger.Log.w("Lock failed in registry get", ex);
                    } finally {
                        try {
                            lock.unlock();
                        } catch (Exception ex) {
                            CnCLogger.Log.w("Lock release failed in registry get", ex);
                        }
                    }
                    if ((null != registryValues) && (registryValues.size() > 0)) {
                        ret = registryValues.get(key);
                    }
                }
            } else {
                loadRegistryAsync();
            }
            // Defaults to "1" when the key is absent. The default is persisted only once the cache
            // has content.
            if ((null == ret) && key.equals("downloader_init_state")) {
                if ((null != registryValues) && (registryValues.size() > 0)) {
                    put("downloader_init_state", "" + 1);
                }
                ret = "" + 1;
            }
        }
        return ret;
    }
}
