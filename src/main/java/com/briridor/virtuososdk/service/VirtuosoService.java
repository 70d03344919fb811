/*
 * Runs the download engine in the app's process: onCreate takes its settings and collaborators
 * from CommonUtil, builds the DownloadManager, and wires listeners and content observers to it.
 * Changes on the provider's paths reach the DownloadManager through ProviderObserver subclasses,
 * while engine broadcasts arrive through ServiceMessageReceiver and handleMessage, which either
 * runs backplane requests on the single request thread or passes them to the running service's
 * MessageListeners. ClientNotifier turns download callbacks into client broadcasts, and most of
 * these paths end by broadcasting the engine status. The static instance is set only after
 * onCreate has wired everything and is cleared first in onDestroy, so handleMessage reaches only a
 * fully built service.
 */
package com.briridor.virtuososdk.service;

import android.os.Messenger;

import app.download.api.PlaybackCursor;

import app.download.api.AssetTaskHandler;
import com.briridor.virtuososdk.client.builders.AssetParams;

import app.asset.parsing.DeletionManager;
import app.asset.parsing.IntegrityManager;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import app.download.DownloadItem;
import app.download.DownloadListener;
import app.download.DownloadManager;
import app.download.api.DownloadObserver;
import app.download.api.EngineSettings;
import app.download.api.EventSource;
import app.download.api.SegmentedAssetManager;
import app.download.api.SettingsRegistry;
import app.monitor.ConnectivityMonitor;
import app.monitor.ConnectivityObserver;
import app.monitor.PowerMonitor;
import app.vending.AssetConverter;
import backplane.RegisterDeviceRequest;
import inject.BackplaneContext;
import inject.ServiceComponent;

import com.briridor.virtuososdk.ads.cache.DeletionHandler;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.download.VirtuosoEngineStatus;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * The download engine's service. It owns the download manager and the collaborators it works
 * with, follows the provider's queue, runs the backplane requests the client asks for, and tells
 * the client what happened through the client message receiver.
 */
public class VirtuosoService extends Service {

    /**
     * The running service, if any, so the manifest-registered receiver can reach it.
     */
    public static volatile VirtuosoService instance;

    /** Wake locks held by tag while a task that must finish runs. */
    public static final Map<String, PowerManager.WakeLock> wakeLocks = new ConcurrentHashMap<>();

    /** Backplane requests and other blocking work run here, one at a time, in order. */
    public static final ExecutorService requestExecutor = Executors.newSingleThreadExecutor();

    /**
     * Taken from the settings' deviceId and used as the prefix of every client broadcast action
     * and as the package in the provider URIs the observers watch.
     */
    public String clientPackage;
    public Handler mainHandler;
    /**
     * Thread that runs the tasks the service posts, such as the export and network checks, force
     * syncs and the foreground stop.
     */
    public HandlerThread workerThread;
    public Handler workerHandler;

    public IInternalBackplaneSettings backplaneSettings;
    public EngineSettings clientSettings;
    public SettingsRegistry preferences;
    public EventSource eventManager;
    public SegmentedAssetManager assetStore;
    public DownloadObserver syncManager;
    public ConnectivityMonitor connectivityMonitor;
    public PowerMonitor powerMonitor;
    public VirtuosoEngineStatus downloadEngine = new VirtuosoEngineStatus();

    public DownloadItem downloader;
    public DownloadListener downloadCallback;
    public NetworkListener connectivityListener;
    public final MessageListeners messageReceiver = new MessageListeners();
    public DeletionHandler deletionHandler;
    /** Removes the files and records of assets flagged for deletion (see assets/deletion). */
    public DeletionManager deletionManager;
    /** Parses the manifests of new assets; its messenger tells bound clients the results. */
    public AssetTaskHandler parseManager;
    /**
     * When false, no DeletionHandler or DeletionObserver is created, so both stay null.
     */
    public boolean remoteEnabled;
    public PlaybackCursor clock;
    /**
     * Starts with no permits, so an acquire blocks until something releases one.
     */
    public final Semaphore shutdownSemaphore = new Semaphore(0);

    public QueueObserver queueObserver;
    public RemoteRemovalObserver remoteRemovalObserver;
    public RemovalObserver removalObserver;
    public FlushObserver flushObserver;
    public FlushCompleteObserver flushCompleteObserver;
    public PlaylistObserver playlistObserver;
    public DeletionObserver deletionObserver;

    /**
     * Returned from onBind for every bind that is not a parser observer.
     */
    public final ServiceBinderStub binder = new ServiceBinderStub(this);

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        CommonUtil.initReleaseInfo(context);
        mainHandler = new Handler(Looper.getMainLooper());
        // The thread is started before its looper is read, since a HandlerThread has no looper
        // until it runs.
        workerThread = new HandlerThread("VirtuosoService");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());

        // All collaborators come from the shared component and settings, so the engine must be set
        // up before the service is created.
        ServiceComponent component = (ServiceComponent) CommonUtil.getDiComponent();
        BackplaneContext settings = CommonUtil.getSettings();
        clientPackage = settings.deviceId;
        backplaneSettings = settings.backplaneSettings;
        clientSettings = settings.registrationProvider;
        preferences = settings.settingsRegistry;
        eventManager = settings.eventStore;
        assetStore = settings.settingsHolder;
        syncManager = settings.downloadObserver;
        connectivityMonitor = (ConnectivityMonitor) settings.connectivityObserver;
        powerMonitor = component.powerMonitorProvider.get();
        remoteEnabled = !CommonUtil.isBackplaneDisabled();
        // the trusted clock keeps its time syncs running while the service runs
        clock = settings.settingsDelegate;
        // Paired with clock.onPause in onDestroy.
        clock.onResume();
        downloadCallback = new ClientNotifier(this);

        // The DownloadManager is built before the listener and the observers, which all take it as
        // an argument.
        downloader = new DownloadManager(context, clientPackage, downloadCallback, this, powerMonitor, clientSettings,
                backplaneSettings, preferences, eventManager, assetStore);
        connectivityListener = new NetworkListener(context, downloader);
        // One NetworkListener is registered with the connectivity monitor, the power monitor and
        // the message listeners, so connectivity, power and service messages all reach the
        // DownloadManager through it.
        connectivityMonitor.addListener(connectivityListener);
        powerMonitor.addListener(connectivityListener);
        messageReceiver.addListener(connectivityListener);
        ((DownloadManager) downloader).restoreState();

        // Each observer is only constructed here; registerReceivers registers them.
        queueObserver = new QueueObserver(context, downloader, downloadEngine, clientPackage, this, backplaneSettings);
        remoteRemovalObserver = new RemoteRemovalObserver(context, downloader, clientPackage);
        removalObserver = new RemovalObserver(context, downloader, clientPackage);
        flushObserver = new FlushObserver(context, downloader, clientPackage);
        flushCompleteObserver = new FlushCompleteObserver(context, downloader, clientPackage, this);
        playlistObserver = new PlaylistObserver(context, downloader, clientPackage, this);
        deletionManager = new DeletionManager(context, clientPackage, eventManager);
        parseManager = component.assetParseManagerProvider.get();
        // parses left unfinished by an earlier run
        parseManager.setRunning(true);
        // The backplane deletion path exists only with the backplane enabled; registerReceivers
        // and unregisterObservers both skip the null observer otherwise.
        if (remoteEnabled) {
            deletionHandler = new DeletionHandler(downloader);
            deletionObserver = new DeletionObserver(context, deletionHandler, clientPackage);
        }
        // Must follow the construction of every observer and the DeletionManager, since it calls
        // register on each of them.
        registerReceivers();

        // storage repair: files no title owns, and titles whose files are gone
        new IntegrityManager(context, clientPackage, clientSettings, preferences).start();
        // The checks run on the worker thread, after onCreate has returned.
        workerHandler.post(new ExportCheckTask(this));
        workerHandler.post(new NetworkInfoCheckTask(this));
        syncManager.onStart();
        // Published only once every collaborator is set, so a broadcast handled on another thread
        // never sees a half-built service.
        instance = this;
        // Sends the initial status so clients learn the engine state as soon as the service is up.
        sendEngineStatus();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A start intent may carry a notification that moves the service to the foreground
            // under notification id 1731.
            Notification notice = intent.getParcelableExtra("com.briridor.virtuoso.ForegroundNotice");
            if (notice != null) {
                startForeground(1731, notice);
            }
            // a new asset's manifest to parse (RemoteObserverBridge)
            if (intent.getBooleanExtra("manifest_parsing", false)) {
                // A manifest-parsing start with no asset_params extra is ignored.
                AssetParams params = intent.getParcelableExtra("asset_params");
                if (params != null) {
                    parseManager.applyParams(params);
                }
            }
        }
        // Posted on every start, after any startForeground above has been made.
        workerHandler.post(new StopForegroundTask(this));
        // START_STICKY lets the system restart the service with a null intent, which is why the
        // intent is checked for null above.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // parse and permission results go to clients through the parse manager's messenger
        if (intent != null && "android.intent.action.OBSERVE_PARSER".equals(intent.getAction())) {
            // A new Messenger is built around the parse manager's handler for each such bind.
            return new Messenger(parseManager.getHandler()).getBinder();
        }
        return binder;
    }

    @Override
    public void onDestroy() {
        // Cleared first, so broadcasts that arrive during teardown are no longer dispatched to
        // this service.
        instance = null;
        unregisterObservers();
        // The listener is removed from the monitors before the DownloadManager shuts down, so no
        // change reaches it afterwards.
        connectivityMonitor.removeListener(connectivityListener);
        powerMonitor.removeListener(connectivityListener);
        ((DownloadManager) downloader).shutdown();
        syncManager.onStop();
        clock.onPause();
        // HandlerThread.quit drops any tasks still queued on the worker thread.
        workerThread.quit();
        super.onDestroy();
    }

    /**
     * The item the downloader is working on, or null when it is idle.
     */
    public Bundle getItemBundle(DownloadItem downloader) {
        // Uses the passed downloader, not the field of the same name; it must be a DownloadManager
        // or the cast throws.
        return ((DownloadManager) downloader).getCurrentItem();
    }

    /**
     * Asks the backplane for a sync; a request that cannot be scheduled is retried every second.
     */
    public void startBackplaneSync(boolean forceSync, boolean syncNow, boolean ignoreBackoff) {
        if (forceSync) {
            // The wake lock is taken before the task is posted, so the device stays awake until
            // the worker thread reaches it, for at most one minute given the timeout in
            // acquireWakeLock.
            acquireWakeLock(this, "VirtuosoService:forceSync");
        }
        workerHandler.post(new ForceSyncTask(this, syncNow, ignoreBackoff, forceSync));
    }

    public void registerReceivers() {
        // Each observer watches its own path with descendants included.
        queueObserver.register();
        remoteRemovalObserver.register();
        removalObserver.register();
        flushObserver.register();
        flushCompleteObserver.register();
        playlistObserver.register();
        if (deletionObserver != null) {
            deletionObserver.register();
        }
        // The DeletionManager watches the same assets/deletion path as remoteRemovalObserver, so
        // one change there reaches both.
        getContentResolver().registerContentObserver(AssetConverter.uri(clientPackage, "assets/deletion"), true,
                deletionManager.observer);
        // deletions flagged while the service was not running
        deletionManager.processPendingDeletions();
    }

    public void unregisterObservers() {
        // The null checks let this run even when an observer was never created, as
        // deletionObserver is not when the backplane is disabled.
        for (ProviderObserver observer : new ProviderObserver[]{queueObserver, remoteRemovalObserver, removalObserver,
                flushObserver, flushCompleteObserver, playlistObserver, deletionObserver}) {
            if (observer != null) {
                observer.unregister();
            }
        }
        if (deletionManager != null) {
            getContentResolver().unregisterContentObserver(deletionManager.observer);
        }
    }

    public void sendEngineStatus() {
        // For a client package "com.example", the action becomes
        // "com.example.virtuoso.intent.action.ENGINE_STATUS_UPDATE", with the engineStatus int
        // read from the DownloadManager.
        Bundle b = new Bundle();
        b.putInt("engineStatus", ((DownloadManager) downloader).getEngineStatus());
        CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(clientPackage + ".virtuoso.intent.action.ENGINE_STATUS_UPDATE",
                b, null, this, VirtuosoContentBox.ClientMessageReceiver.class);
    }

    public static void acquireWakeLock(Context context, String tag) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // One lock per tag: a second acquire with the same tag does nothing, and its timeout is
        // not extended.
        if (pm == null || wakeLocks.containsKey(tag)) {
            return;
        }
        PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        // The lock lapses by itself after 60000 ms (one minute) if it is never released. Its map
        // entry stays until releaseWakeLock2 removes it, and until then a new acquire with that
        // tag does nothing.
        lock.acquire(60000L);
        wakeLocks.put(tag, lock);
    }

    public static void releaseWakeLock2(VirtuosoService service, String tag) {
        PowerManager.WakeLock lock = wakeLocks.remove(tag);
        // The isHeld check is needed because the timed lock may already have lapsed, and releasing
        // a wake lock that is not held throws.
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }

    /**
     * Handles the engine broadcasts addressed to the service. Backplane requests go out on the
     * request thread; the rest is passed to the running service's listeners.
     */
    public static void handleMessage(final Context context, String action, final Bundle extras) {
        // The application context is used because the work can outlive the receiver call that
        // started it.
        final Context app = context.getApplicationContext();
        final String pkg = CommonUtil.getClientPackageName(app);
        if (action.equals("virtuoso.intent.action.BACKPLANE_STARTUP_REQUEST")) {
            // The settings save and the device registration block, so they run on the single
            // request thread, in order, after any earlier request.
            requestExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    IInternalBackplaneSettings settings = CommonUtil.getSettings().backplaneSettings;
                    // download_enabled defaults to true when the extra is missing, and the setting
                    // is saved before registration starts.
                    settings.setDownloadEnabled(extras.getBoolean("download_enabled", true)).save();
                    new RegisterDeviceRequest(true, false).performRequest(app, new Bundle());
                }
            });
        } else if (action.equals("virtuoso.intent.action.BACKPLANE_REGISTRATION_COMPLETE")) {
            // A missing did_fail reads as false, so registration counts as having succeeded unless
            // the extra says otherwise.
            if (!extras.getBoolean("did_fail")) {
                // the device is registered and authenticated until the next check
                CommonUtil.getSettings().backplaneSettings.x0();
            }
            // The client hears about registration whether it failed or not, with the engine's
            // extras passed on unchanged.
            CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(pkg + ".virtuoso.intent.action.DEVICE_REGISTRATION",
                    extras, null, app, VirtuosoContentBox.ClientMessageReceiver.class);
            if (!extras.getBoolean("did_fail")) {
                // instance is read once into a local, so it cannot turn null between the check and
                // the call.
                VirtuosoService service = instance;
                if (service != null) {
                    service.startBackplaneSync(true, true, true);
                } else {
                    // With no running service, the sync is handed to the scheduled worker instead.
                    ScheduledRequestWorker.requestBackplaneSyncNow(app, true, false);
                }
            }
        } else if (action.equals("virtuoso.intent.action.BACKPLANE_SYNC_COMPLETE")
                || action.equals("virtuoso.intent.action.BACKPLANE_REQUEST_FAILURE")
                || action.equals("virtuoso.intent.action.SETTING_CHANGED")
                || action.equals("virtuoso.intent.action.SETTINGS_ERROR")
                || action.equals("virtuoso.intent.action.BACKPLANE_UPDATED")
                || action.equals("virtuoso.intent.action.DESTINATION_PATH_CHANGED")
                || action.equals("virtuoso.intent.action.ASSET_DELETED")
                || action.equals("virtuoso.intent.action.ASSET_EXPIRED")) {
            // These actions are dropped when no service is running, since only its listeners act
            // on them.
            VirtuosoService service = instance;
            if (service != null) {
                service.messageReceiver.dispatch(action, extras);
            }
        } else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            // Unknown actions are only logged, and only at debug level.
            CnCLogger.Log.d("service message not handled: " + action);
        }
    }

    /**
     * The receiver the engine addresses its service broadcasts to. Actions carry the client
     * package as a prefix.
     */
    public static final class ServiceMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            String pkg = CommonUtil.getClientPackageName(context);
            String action = intent.getAction();
            // Example: with package "com.example",
            // "com.example.virtuoso.intent.action.ASSET_DELETED" becomes
            // "virtuoso.intent.action.ASSET_DELETED". An action without the prefix is passed on
            // unchanged.
            if (pkg != null && action.startsWith(pkg + ".")) {
                action = action.substring(pkg.length() + 1);
            }
            // An empty Bundle stands in for missing extras, so handleMessage can read them without
            // null checks.
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            handleMessage(context, action, extras);
        }
    }

    /**
     * Gets the service broadcasts the download manager wants.
     */
    public interface MessageListener {
        void onMessage(String action, Bundle extras);
    }

    public static final class MessageListeners {
        /**
         * Copy-on-write, so dispatch iterates a snapshot and needs no lock while a listener is
         * being added.
         */
        public final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

        /**
         * Synchronized, so the contains check and the add happen together and a listener is never
         * added twice.
         */
        public synchronized void addListener(MessageListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void dispatch(String action, Bundle extras) {
            // Listeners run in the caller's thread, in the order they were added.
            for (MessageListener listener : listeners) {
                listener.onMessage(action, extras);
            }
        }
    }

    /**
     * Passes connectivity, power and service messages on to the download manager.
     */
    public class NetworkListener implements ConnectivityObserver.ConnectivityListener, PowerMonitor.PowerListener, MessageListener {
        public final Context context;
        public final DownloadItem downloader;

        public NetworkListener(Context context, DownloadItem downloader) {
            this.context = context;
            this.downloader = downloader;
        }

        @Override
        public void onConnectivityChange(ConnectivityObserver.ConnectivityStatus status, boolean enabled) {
            downloader.onConnectivityChange(status, enabled);
        }

        @Override
        public void onPowerConnected() {
            downloader.onPowerConnected();
        }

        @Override
        public void onPowerDisconnected() {
            downloader.onPowerDisconnected();
        }

        @Override
        public void onBatteryLevelChanged(int level) {
            downloader.onBatteryLevelChanged(level);
        }

        @Override
        public void onMessage(String action, Bundle extras) {
            ((DownloadManager) downloader).onServiceMessage(action, extras);
            // Every service message ends with a status broadcast, since it may have changed the
            // engine state.
            sendEngineStatus();
        }
    }

    /**
     * Tells the client about download progress, with the authority-prefixed notification
     * actions the client box listens for.
     */
    public static final class ClientNotifier implements DownloadListener {
        public final VirtuosoService service;

        public ClientNotifier(VirtuosoService service) {
            this.service = service;
        }

        public void send(String notification, Bundle extras) {
            CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(service.clientPackage + notification, extras, null, service,
                    VirtuosoContentBox.ClientMessageReceiver.class);
        }

        @Override
        public void downloadUpdate(DownloadItem file, int type, android.os.Parcelable data) {
            Bundle b = new Bundle();
            b.putParcelable("notification_file", data);
            // Type 0 maps to start, 1 to complete and 2 to update; any other value is sent as
            // stopped with that value as the stop reason, so type 5 becomes
            // NOTIFICATION_DOWNLOAD_STOPPED with reason 5.
            switch (type) {
                case 0:
                    send(".NOTIFICATION_DOWNLOAD_START", b);
                    break;
                case 1:
                    send(".NOTIFICATION_DOWNLOAD_COMPLETE", b);
                    break;
                case 2:
                    send(".NOTIFICATION_DOWNLOAD_UPDATE", b);
                    break;
                default:
                    b.putInt("notification_download_stop_reason", type);
                    send(".NOTIFICATION_DOWNLOAD_STOPPED", b);
                    break;
            }
            // Each download update is followed by a fresh engine status.
            service.sendEngineStatus();
        }

        @Override
        public void hlsProgressUpdate(DownloadItem file, Bundle update, boolean forward) {
            // Progress is sent only when forward is true; otherwise nothing reaches the client.
            if (forward) {
                send(".NOTIFICATION_DOWNLOAD_UPDATE", update);
            }
        }

        @Override
        public void quotaUpdate(DownloadItem file, Bundle update) {
            // Quota updates are sent without a forward check, as a download update.
            send(".NOTIFICATION_DOWNLOAD_UPDATE", update);
        }

        @Override
        public void saveFileState(DownloadItem file, Bundle state, boolean forward) {
            if (forward) {
                send(".NOTIFICATION_DOWNLOAD_UPDATE", state);
            }
        }
    }

    /**
     * A content observer on one of the provider's paths, run on the service's worker thread.
     */
    public abstract static class ProviderObserver extends ContentObserver {
        public final Context context;
        public final DownloadItem downloader;
        public final String clientPackage;
        public final Uri uri;

        public ProviderObserver(Context context, DownloadItem downloader, String clientPackage, String path) {
            // The handler is bound to the main looper, so onChange is delivered on the main
            // thread.
            super(new Handler(Looper.getMainLooper()));
            this.context = context;
            this.downloader = downloader;
            this.clientPackage = clientPackage;
            this.uri = AssetConverter.uri(clientPackage, path);
        }

        public void register() {
            // With notifyForDescendants set to true, changes under sub-paths of the watched URI
            // also trigger onChange.
            context.getContentResolver().registerContentObserver(uri, true, this);
        }

        public void unregister() {
            context.getContentResolver().unregisterContentObserver(this);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Routes the older one-argument callback into the two-argument form, so subclasses
            // override only that one.
            onChange(selfChange, null);
        }

        /**
         * By default, any change makes the DownloadManager re-read its queue.
         */
        @Override
        public void onChange(boolean selfChange, Uri changed) {
            ((DownloadManager) downloader).onQueueChanged();
        }
    }

    /** The download queue. */
    public static final class QueueObserver extends ProviderObserver {
        public final VirtuosoEngineStatus status;
        public final VirtuosoService service;
        public final IInternalBackplaneSettings settings;

        public QueueObserver(Context context, DownloadItem downloader, VirtuosoEngineStatus status, String clientPackage,
                             VirtuosoService service, IInternalBackplaneSettings settings) {
            super(context, downloader, clientPackage, "queue");
            this.status = status;
            this.service = service;
            this.settings = settings;
        }

        @Override
        public void onChange(boolean selfChange, Uri changed) {
            // The queue is re-read before the status is sent, so the status reflects the change.
            super.onChange(selfChange, changed);
            service.sendEngineStatus();
        }
    }

    /** Assets the backplane asked to remove. */
    public static final class RemoteRemovalObserver extends ProviderObserver {
        public RemoteRemovalObserver(Context context, DownloadItem downloader, String clientPackage) {
            super(context, downloader, clientPackage, "assets/deletion");
        }
    }

    /** Assets the user deleted. */
    public static final class RemovalObserver extends ProviderObserver {
        public RemovalObserver(Context context, DownloadItem downloader, String clientPackage) {
            super(context, downloader, clientPackage, "assets/delete");
        }
    }

    /** The queue being flushed. */
    public static final class FlushObserver extends ProviderObserver {
        public FlushObserver(Context context, DownloadItem downloader, String clientPackage) {
            super(context, downloader, clientPackage, "queue/flush");
        }
    }

    /** The end of a flush (FlushTask): the downloader starts over. */
    public static final class FlushCompleteObserver extends ProviderObserver {
        public final VirtuosoService service;

        public FlushCompleteObserver(Context context, DownloadItem downloader, String clientPackage, VirtuosoService service) {
            super(context, downloader, clientPackage, "downloads/flush_complete");
            this.service = service;
        }

        @Override
        public void onChange(boolean selfChange, Uri changed) {
            ((DownloadManager) downloader).cleanup(new CleanupCompleteListener(service, false));
        }
    }

    /** The auto-download playlists. */
    public static final class PlaylistObserver extends ProviderObserver {
        public final VirtuosoService service;

        public PlaylistObserver(Context context, DownloadItem downloader, String clientPackage, VirtuosoService service) {
            super(context, downloader, clientPackage, "internal/playlist");
            this.service = service;
        }
    }

    /** Deletions that must also be reported to the backplane. */
    public static final class DeletionObserver extends ProviderObserver {
        public final DeletionHandler handler;

        public DeletionObserver(Context context, DeletionHandler handler, String clientPackage) {
            // Watches "dremoved" with the handler's downloader as its own.
            super(context, handler.downloader, clientPackage, "dremoved");
            this.handler = handler;
        }

        @Override
        public void onChange(boolean selfChange, Uri changed) {
            // Reports the deletion through the handler instead of re-reading the queue.
            handler.onDeletion(context);
        }
    }

    /**
     * The engine's own API for clients bound in this process.
     */
    public static final class ServiceBinderStub extends Binder {
        public final VirtuosoService service;

        public ServiceBinderStub(VirtuosoService service) {
            this.service = service;
        }

        /**
         * Gives a client bound in the same process a direct reference to the running service.
         */
        public VirtuosoService getService() {
            return service;
        }
    }
}
