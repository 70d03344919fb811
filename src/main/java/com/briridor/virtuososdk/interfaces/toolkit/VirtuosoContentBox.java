/*
 * Holds the engine components for one client, starts the download service if it is not already
 * running, and turns the engine's broadcast notices into calls on registered observers. The
 * constructor fetches each component from the dependency component and reads the manifest flags.
 * It then registers a listener that, once settings load, sets the keystore path and reconciles
 * feature flags, and posts a delayed app-launch report. Notices reach ClientMessageReceiver, pass
 * through the shared broadcastMessageHandler to ClientMessageReceivedHandler, and are sent to the
 * queue, engine, backplane or connectivity observers under that group's lock. Static fields hold
 * the app context, whether the service is running and its connection, so they are shared by every
 * instance.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import br.com.quarerio.android.R;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.Observers;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoEvent;
import com.briridor.virtuososdk.service.BroadcastReceiverMessageHandler;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.MultiDeleteHelper;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.clock.DataStore;
import app.download.api.DownloadQueue;
import app.download.api.EngineSettings;
import app.download.api.EventSource;
import app.download.api.PlaybackCursor;
import app.download.api.SegmentedAssetManager;
import app.download.api.SettingsRegistry;
import app.push.registration.PushRegistrar;
import app.service.EngineConnection;
import app.service.EngineController;
import app.service.EngineEventFactory;
import inject.ServiceComponent;
import app.monitor.ConnectivityObserver;
import app.monitor.ConnectivityTracker;
import app.monitor.NetworkInfoWrapper;
import app.monitor.PowerMonitor;

/**
 * The <code>VirtuosoContentBox</code> class holds the shared engine components, starts the Virtuoso service and
 * forwards the engine broadcasts to the registered queue, engine, backplane and connectivity observers.
 */
public class VirtuosoContentBox
{
	/**
	 * Set by the constructor and read by the nested classes and static methods, so it is null
	 * until the first instance is built.
	 */
	public static Context appContext;
    /**
     * One handler shared by all instances; ClientMessageReceiver sends every received broadcast
     * here, and the constructor registers each instance's ClientMessageReceivedHandler with it.
     */
    public static final BroadcastReceiverMessageHandler broadcastMessageHandler = new BroadcastReceiverMessageHandler();

	/**
	 * Taken from the device id provider; it is the prefix of every notice action this instance
	 * listens for, and the constructor throws if it is empty.
	 */
	public String authority;
	public PlaybackCursor networkStateNotifier;
	public EventSource storageManager;
	public ConnectivityObserver statusMonitor;
	public ConnectivityTracker eventSource;
    public DataStore dataStore;
    public PushRegistrar statusStore;
    public SegmentedAssetManager identifierStore;
    public EngineSettings pathResolver;
    public SettingsRegistry settingsStore; //NOSONAR
	/**
	 * Set when the settings registry loads and again on DESTINATION_PATH_CHANGED, so it stays null
	 * until the first load.
	 */
	public String destinationPath;
	public EngineController engineController;
	public ClientMessageReceivedHandler clientMessageHandler;
	public VirtuosoQueueContentObserver queueContentObserver;
	/**
	 * Created on the first startEngineService call and cleared by stopEngineService, so each start
	 * after a stop builds a new connection.
	 */
	public static EngineConnection engineConnection;
    /**
     * Copied from the manifest's clientHttpServiceEnabled each time an instance is built;
     * startEngineService does nothing while it is false.
     */
    public static boolean serviceEnabled;

	/**
	 * Shared by every instance so that only the first one tries to start the service; a
	 * SEVICE_STARTUP_FAILED notice sets it back to false.
	 */
	public static boolean serviceRunning = false;

  	/**
  	 * -1 until the first ENGINE_STATUS_UPDATE notice carrying an engineStatus value.
  	 */
  	public static int lastEngineStatus = -1;

    /**
     * Defines the listener a class will use to recieve battery level notifications
     */
    public PowerMonitor.PowerListener batteryListener = new PowerMonitor.PowerListener() {

        // All three callbacks are empty, so power and battery events change nothing through this
        // listener.
        @Override
        public void onPowerConnected() {
        }

        @Override
        public void onPowerDisconnected() {
        }

        @Override
        public void onBatteryLevelChanged(int arg0) {
        }

    };

    /**
     * Defines the listener a class will use to recieve connectivity changed notifications
     */
    public ConnectivityObserver.ConnectivityListener connectivityListener = new ConnectivityObserver.ConnectivityListener() {

        // Starts false, so the first DISCONNECTED report counts as a refresh and the first
        // CONNECTED report counts as a new connection.
        private boolean previousStateConnected = false;

        @Override
        public void onConnectivityChange(ConnectivityObserver.ConnectivityStatus status, boolean enabled) {
            // Assumes the monitor always passes a NetworkInfoWrapper; any other status type would
            // fail this cast.
            NetworkInfoWrapper ni = (NetworkInfoWrapper) status;
            NetworkInfo.State currentState = ni.getState();
            // Transitional states such as CONNECTING notify no observers, but they still update
            // the paused state below.
            if(currentState == NetworkInfo.State.CONNECTED || currentState == NetworkInfo.State.DISCONNECTED) {
                int type = ni.getType();
                // The three type checks compare against ConnectivityManager's TYPE_MOBILE (0),
                // TYPE_WIFI (1) and TYPE_VPN (17); the last argument is true only when the network
                // is both connected and available.
                NetworkCapabilities cap = new NetworkCapabilities(type == 0, type == 1, type == 17,
                        ni.isConnected() && ni.isAvailable()
                );
                int watch = -1;
                // Picks the callback: 0 is a change to connected, 1 is a change to disconnected,
                // and 2 means the state matches the last one seen. For example, two CONNECTED
                // reports in a row give onConnected and then onConnectivityRefreshed.
                if(currentState == NetworkInfo.State.CONNECTED && this.previousStateConnected || (currentState == NetworkInfo.State.DISCONNECTED && !previousStateConnected ))
                    watch = 2;
                else if(currentState == NetworkInfo.State.CONNECTED) {
                    watch = 0;
                    previousStateConnected = true;
                } else {
                    watch = 1;
                    previousStateConnected= false;
                }
                // The lock keeps deliveries from overlapping, so every observer sees the events in
                // the same order.
                synchronized (connectivityLock) {
                    for(Observers.IConnectivityObserver obs : connectivityObservers) {
                        switch(watch) {
                            case 0:
                                obs.onConnected(cap);
                                break;
                            case 1:
                                obs.onDisconnected(cap);
                                break;
                            case 2:
                                obs.onConnectivityRefreshed(cap);
                                break;
                        }
                    }
                }
            }
            // Runs for every state, including transitional ones. It pauses when the listener
            // reports not enabled while the network is available, and resumes in every other case.
            networkStateNotifier.setPaused(!(enabled) && ni.isAvailable());
        }

    };

    /**
     * Each lock guards delivery to one observer list, so calls within a group never overlap.
     * Delivery to different groups can still run in parallel.
     */
    public final Object backplaneLock= new Object();
	public final Object engineLock = new Object();
	public final Object queueLock = new Object();
    public final Object connectivityLock = new Object();

    /**
     * Copy-on-write lists let observers be added or removed while a delivery loop iterates without
     * a ConcurrentModificationException.
     */
    public List<Observers.IQueueObserver> queueObservers = new CopyOnWriteArrayList<>();
    public List<Observers.IEngineObserver> engineObservers = new CopyOnWriteArrayList<>();
    public List<Observers.IBackplaneObserver> backplaneObservers = new CopyOnWriteArrayList<>();
    public List<Observers.IConnectivityObserver> connectivityObservers = new CopyOnWriteArrayList<>();
/**
 * Builds everything in a set order. It fills the static context and the components, reads the
 * manifest flags, and fails fast when the authority is empty. After that it queues the settings
 * work, starts the service if needed, hooks up the notice handler and schedules the launch report.
 */
public VirtuosoContentBox(Context context) {
		Log.w("cncsdk.init", "VirtuosoSDK version: " + context.getString(R.string.release_full_version) + " build date: " + context.getString(R.string.release_build_date));
		// The application context is stored rather than the caller's, so the static field does not
		// keep an Activity alive.
		appContext = context.getApplicationContext();
        CommonUtil.appContext = appContext;
		// Both context assignments come before this lookup, so every provider below runs with the
		// static context already set.
		ServiceComponent comp = ((ServiceComponent) CommonUtil.getDiComponent());
		authority = comp.deviceIdProvider.get();
        settingsStore = comp.settingsRegistryProvider.get();
        engineController = new EngineController(comp.contextProvider.get(), comp.deviceIdProvider.get(), comp.backplaneSettingsProvider.get());
        networkStateNotifier = comp.settingsProvider.get();
        storageManager = comp.eventSourceProvider.get();
        pathResolver = comp.engineSettingsProvider.get();
        dataStore = comp.createDataStore();
		identifierStore = comp.createAssetStore();
		statusStore = comp.pushProvider.get();
		statusMonitor = comp.connectivityMonitorProvider.get();
        eventSource = comp.powerMonitorProvider.get();
        // Packs the manifest options into bits: bit 1 is queueBlockOnError and bit 2 is
        // backplaneDisabled. For example, both set gives 3, and only backplaneDisabled gives 2.
        int sdkFlags = 0;
        try {
            CommonUtil.ManifestConfig manifest = CommonUtil.getManifestConfig();
            serviceEnabled = manifest.clientHttpServiceEnabled;
            sdkFlags |= manifest.queueBlockOnError ? 1 : 0;
            sdkFlags |= manifest.backplaneDisabled ? 2 : 0;
        } catch (Exception e) {
            // Any failure reading the manifest config is rethrown unchecked, so construction fails
            // instead of running with default flags.
            throw new RuntimeException("cannot retrieve authority", e);
        }
        if(TextUtils.isEmpty(authority)) throw new RuntimeException("cannot retrieve authority. was the metadata for com.briridor.virtuososdk.client.pckg specified in the manifest under application?");
        // A final copy is needed because the anonymous listener below captures it.
        final int flags = sdkFlags;
        // The listener runs only when the registry reports it has loaded, so destinationPath and
        // the stored flags are set later, not when the constructor returns.
        this.settingsStore.addListener(new SettingsRegistry.RegistryLoadListener() {
            @Override
            public void registryLoaded() {
                destinationPath = ((CommonUtil.StorageHelper) null).getKeystorePath(appContext, pathResolver.getStoragePath(),
                        pathResolver.isWifiOnly2());
                // This value is used only for the debug log that follows.
                String path = settingsStore.loadValue(appContext, pathResolver);
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d(("Base Destination Path set to ").concat(path));
                // The keystore root is stored only when no value exists, so a path saved earlier
                // is kept through this load.
                if(TextUtils.isEmpty(settingsStore.get("root_keystore_dir_path"))) {
                    settingsStore.put("root_keystore_dir_path", destinationPath);
                }
                int sdkFlags = flags;
                // On first use there are no stored flags, so the manifest bits are applied and
                // saved as they are.
                if(TextUtils.isEmpty(settingsStore.get("sdkfeatureflags")))
                {
                    applyFeatureFlags(VirtuosoContentBox.this, sdkFlags);
                } else {
                    //load feature flag bitfield
                    int flagsFromAndroidStore = 0;
                    String androidStoreFlags = settingsStore.get("sdkfeatureflags");
                    if(!TextUtils.isEmpty(androidStoreFlags)) {
                        // A stored value that is not a number makes parseInt throw out of this
                        // listener.
                        flagsFromAndroidStore = Integer.parseInt(androidStoreFlags);
                    }
                    // When stored and manifest flags already match, nothing is applied, so the
                    // wifi-only check in applyFeatureFlags runs only when they differ.
                    if(flagsFromAndroidStore != sdkFlags)
                    {
                        // bits dropped from the stored flags
                        int networkDownload = 0;
                        // bits dropped from the manifest flags
                        int oldDownloadBits = 0;
                        // Drops bit 2 from the stored flags when the manifest no longer sets it,
                        // or when the stored flags hold both bit 2 and bit 4. Bit 1 is dropped
                        // when the manifest no longer sets it.
                        if(((sdkFlags & 2) == 0 &&
                                (flagsFromAndroidStore & 2) > 0)
                                || ((flagsFromAndroidStore & 2) > 0 &&
                                (flagsFromAndroidStore & 4) > 0)) {
                            networkDownload |= 2;
                        }
                        if(((sdkFlags & 1) == 0 &&
                                (flagsFromAndroidStore & 1) > 0)) {
                            networkDownload |= 1;
                        }
                        // Keeps the manifest's bit 2 out of the merge when the stored flags
                        // already carry bit 4.
                        if(((sdkFlags & 2) > 0 &&
                                (flagsFromAndroidStore & 4) > 0)) {
                            oldDownloadBits |= 2;
                        }
                        // Example: stored 6 (bits 2 and 4) with manifest 0 drops bit 2 from the
                        // stored flags, giving (6 & ~2) | 0 = 4. With stored 5 and manifest 3, the
                        // manifest's bit 2 is masked, giving 5 | (3 & ~2) = 5.
                        int calculatedFlags = (flagsFromAndroidStore & ~networkDownload) | (sdkFlags & ~oldDownloadBits);

                        applyFeatureFlags(VirtuosoContentBox.this, calculatedFlags);
                    }
                }
            }
        });

        // Only the first instance in the process, or the first one after a startup failure, goes
        // on to check and start the service.
        if(!serviceRunning)
        {
            try {
                ActivityManager manager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                // Matches any running service whose class name ends with VirtuosoService. If the
                // lookup throws, the failure is logged and the code goes on as if no service were
                // found.
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (service.service.getClassName().endsWith("VirtuosoService")) {
                        serviceRunning = true;
                        break;
                    }
                }
            } catch (Exception e) {
                CnCLogger.Log.w(((new StringBuilder()).append("Exception handled while trying to check for service process running: ")).append(e.getMessage()).toString());
            }
            if(!serviceRunning)
            {
                // Set before the start broadcast, so another instance built meanwhile does not
                // send a second one.
                serviceRunning=true;
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    ComponentName cn = new ComponentName(appContext, VirtuosoService.class);

                    CnCLogger.Log.d("Component Logging");
                    CnCLogger.Log.d("Component CN " + cn.getClassName());
                    CnCLogger.Log.d("Component PN " + cn.getPackageName());
                    CnCLogger.Log.d("Component SCN " + cn.getShortClassName());
                    CnCLogger.Log.d("Component FSS " + cn.flattenToShortString());
                    CnCLogger.Log.d("Component FS " + cn.flattenToString());
                    CnCLogger.Log.d("Component SS " + cn.toShortString());
                }
                // Starts the service by broadcasting START_SERVICE to the starter class found in
                // the app, not by calling startService here.
                CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers("virtuoso.intent.action.START_SERVICE", null, null, null, CommonUtil.findServiceStarterClass(appContext));
            }
        }
        // Built with the authority, so the base class registers this instance's receiver for the
        // 24 actions from clientIntents.
        clientMessageHandler = new ClientMessageReceivedHandler(authority);
        // the engine's notices reach this client through ClientMessageReceiver and this handler
        broadcastMessageHandler.registerMessageHandler(clientMessageHandler);
		// Only created here; queue changes reach queue observers after register() is called on it.
		queueContentObserver = new VirtuosoQueueContentObserver();
        // record an app launch event once, after a delay
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            // Runs on the main thread 15 seconds after construction, and only while
            // Common.licenseState.enabled is still false.
            @Override
            public void run() {
                final Context appContext = context.getApplicationContext();

                if(!(Common.licenseState.enabled)) {
                    long time = CommonUtil.getSettings().dataStore.getClock().getTime();
                    // skip if an app launch event was already recorded during the last minute
                    for (IVirtuosoEvent ve : CommonUtil.getSettings().eventSource.getEvents()) {
                        if ("app_launch".equals(ve.name()) && ve.getEventDuration() >= (time - 60000L)) {
                            // Setting the flag here and before the report below makes later
                            // delayed runs skip the check once any run has got this far.
                            Common.licenseState.enabled = true;
                            return;
                        }
                    }
                    IEngVEvent event = EngineEventFactory.createEvent("app_launch");
                    ActivityManager activityManager =
                            (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memInfo);
                    // Converts bytes to whole megabytes, rounding down. For example, 3221225472
                    // available bytes become 3072.
                    long memoryleft = memInfo.availMem / 1048576L;
                    long memorytotal = memInfo.totalMem / 1048576L;
                    // Get the size and available size in MB formatted
                    long externalSize = -1, externalAvailable = -1;
                    try {
                        // getExternalFilesDir can return null when shared storage is unavailable.
                        // The Throwable catch then leaves both storage values at -1, which is
                        // reported as "-1".
                        StatFs stat = new StatFs(appContext.getExternalFilesDir(null).getPath());
                        externalSize = (stat.getBlockCountLong() * stat.getBlockSizeLong()) / 1048576L;
                        externalAvailable = (stat.getAvailableBlocksLong() * stat.getBlockSizeLong()) / 1048576L;
                    } catch (Throwable t) {
                        //do nothing - failure to init StatFS object should not interrupt reporting
                    }
                    String packageName = appContext.getPackageName();
                    // Stays "unavailable" when the package lookup throws NameNotFoundException.
                    String appVersionName = "unavailable";
                    try {
                        appVersionName = appContext.getApplicationContext().getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        // keep the default version name
                    }
                    //device memory data
                    Map<String, String> extras = new HashMap<>();
                    extras.put("device_memory_available", "" + memoryleft);
                    extras.put("device_memory_total", "" + memorytotal);
                    extras.put("device_storage_available", "" + externalAvailable);
                    extras.put("device_storage_total", "" + externalSize);

                    Map<String, String> allData = new HashMap<>();
                    allData.put("app_launch_app_id", packageName);
                    allData.put("app_launch_app_version", appVersionName);
                    // Assumes the factory returns a VirtuosoEvent for "app_launch", since the cast
                    // fails for any other type.
                    VirtuosoEvent launchEvent = (VirtuosoEvent) event;
                    launchEvent.setExtraData(extras);
                    launchEvent.eventData.putAll(allData);
                    // Called after both maps are filled, so it works on the final device and app
                    // values before the event is sent.
                    launchEvent.serializeDataMap();
                    // Set before sending, so the skip also applies if the send below throws.
                    Common.licenseState.enabled = true;
                    launchEvent.handlePlaybackStart(appContext, CommonUtil.getClientPackageName(appContext));
                }
            }
        }, 15000L);

    }

    /**
     * Saves the flags first, then brings the wifi-only setting in line with bit 2, writing it only
     * when the two differ.
     */
    public static void applyFeatureFlags(VirtuosoContentBox box, int featureFlags) {
        box.settingsStore.put("sdkfeatureflags", "" + featureFlags);
        // check for wifi only.
        boolean settingsState = box.engineController.settings.isWifiOnly();
        // Bit 2 is the backplaneDisabled bit packed in the constructor, and here it drives the
        // wifi-only setting.
        boolean configState = (featureFlags & 2) == 2;
        if(settingsState != configState) {
            // Bit 2 set always gives wifi-only. Bit 2 clear keeps wifi-only only while there are
            // pending items and active downloads. For example, flags 1 with wifi-only on and no
            // pending items commits false.
            boolean wifiOnly = configState || (box.engineController.settings.getPendingCount() != 0 && box.engineController.settings.hasActiveDownloads());
            box.engineController.settings.setWifiOnly(wifiOnly).commit();
        }
    }

    /**
     * The engine's notices that ClientMessageReceivedHandler handles, as the engine sends them to
     * ClientMessageReceiver: the authority, a dot and the action.
     */
    static Intent[] clientIntents(String authority) {
        // These seven suffixes are joined straight onto the authority. With authority "pkg", the
        // start notice is "pkg.NOTIFICATION_DOWNLOAD_START".
        String[] actions = {".NOTIFICATION_DOWNLOAD_COMPLETE", ".NOTIFICATION_DOWNLOAD_START", ".NOTIFICATION_DOWNLOAD_UPDATE",
                ".NOTIFICATION_DOWNLOAD_STOPPED", ".NOTIFICATION_DOWNLOADS_PAUSED", ".NOTIFICATION_MANIFEST_PARSE_FAILED", ".PROXY_PORT_UPDATE"};
        // These seventeen names get ".virtuoso.intent.action." inserted after the authority, so
        // "pkg" with REMOTE_KILL becomes "pkg.virtuoso.intent.action.REMOTE_KILL". Each spelling
        // must match the one the handler compares against.
        String[] engineActions = {"SETTING_CHANGED", "SETTINGS_ERROR", "ENGINE_STATUS_UPDATE", "ASSET_DELETED", "ASSET_EXPIRED",
                "ASSET_LICENSE_UPDATE", "BACKPLANE_UPDATED", "BACKPLANE_SYNC_COMPLETE", "BACKPLANE_VALIDATION_COMPLETE",
                "BACKPLANE_DEVICE_ENABLE_DOWNLOAD_COMPLETE", "BACKPLANE_DEVICE_NICKNAME_COMPLETE", "ACTION_BACKPLANE_DEVICE_UNREGISTERED",
                "DEVICE_REGISTRATION", "DEVICE_UNREGISTRATION", "DESTINATION_PATH_CHANGED", "REMOTE_KILL", "SEVICE_STARTUP_FAILED"};
        List<Intent> intents = new ArrayList<>();
        for (String action : actions) {
            intents.add(new Intent(authority + action));
        }
        for (String action : engineActions) {
            intents.add(new Intent(authority + ".virtuoso.intent.action." + action));
        }
        // 7 plus 17 gives 24 intents, in the order listed.
        return intents.toArray(new Intent[0]);
    }

    /**
     * An inner class, so it reads the outer instance's observer lists, locks, stores and
     * destinationPath directly.
     */
    public final class ClientMessageReceivedHandler extends BroadcastReceiverMessageHandler.BaseBroadcastHandler
    {
		/**
		 * The authority followed by a dot. Every accepted action must start with it, and engine
		 * actions have it removed before matching.
		 */
		public final String mActionPrefix;
        public final String mAuthority;

		public ClientMessageReceivedHandler(String prefix)
		{
			// Uses the static appContext, which the constructor sets before building this handler.
			super(appContext, ClientMessageReceiver.class, clientIntents(prefix));
			mActionPrefix = (new StringBuilder()).append(prefix).append(".").toString();
			mAuthority = prefix;
		}

		@Override
		public void handleMessage(Context context, Intent intent)
		{
			// Null intents and empty actions are only logged, at debug level.
			if(intent == null || TextUtils.isEmpty(intent.getAction()))
			{
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d(ClientMessageReceivedHandler.class.getName(), "no action");
            }
			else
			{
				String fullAction = intent.getAction();
				// Notices for another authority are rejected and logged as errors.
				if(!fullAction.startsWith(mActionPrefix))
				{
                    CnCLogger.Log.e(ClientMessageReceivedHandler.class.getName(), "invalid broadcast received");
                } else
				{
					// With an empty Bundle, missing keys read as 0, false or null in the branches
					// below.
					Bundle extras = intent.getExtras();
					if(extras == null)
						extras = new Bundle();
                    String action;
                    int stopReason = 0;
                    // Set to 1 only when the stop-reason extra is present, so the DOWNLOAD_STOPPED
                    // branch can tell a missing reason from reason 0.
                    int stopReasonFlags = 0;
                    //do not use resource ids in case resources not included in receiver - due to filters on resources
                    if( fullAction.endsWith(".NOTIFICATION_DOWNLOAD_COMPLETE") ||
                        fullAction.endsWith(".NOTIFICATION_DOWNLOAD_START") ||
                        fullAction.endsWith(".NOTIFICATION_DOWNLOAD_UPDATE") ||
                        fullAction.endsWith(".NOTIFICATION_DOWNLOAD_STOPPED") ||
                        fullAction.endsWith(".NOTIFICATION_DOWNLOADS_PAUSED") ||
                        fullAction.endsWith(".NOTIFICATION_MANIFEST_PARSE_FAILED") ||
                        fullAction.endsWith(".PROXY_PORT_UPDATE")) {
                        // Removes only the authority and keeps the leading dot. For example,
                        // "pkg.NOTIFICATION_DOWNLOAD_STOPPED" becomes
                        // ".NOTIFICATION_DOWNLOAD_STOPPED", which is what the notification
                        // branches compare against.
                        action = fullAction.substring(mAuthority.length());
                        if(extras.containsKey("notification_download_stop_reason")) {
                            stopReason = extras.getInt("notification_download_stop_reason");
                            stopReasonFlags = 1;
                        }
                    } else
                        action = fullAction.substring(mActionPrefix.length());
					// Engine actions arrive here with the authority and dot removed, so
					// "pkg.virtuoso.intent.action.SETTING_CHANGED" matches this string. Only
					// positive flags reach observers.
					if(action.equals("virtuoso.intent.action.SETTING_CHANGED"))
					{
						int result = extras.getInt("flags");
						if(result > 0) {
							synchronized (engineLock) {
								for (Observers.IEngineObserver obs : engineObservers) {
									obs.onSettingChanged(result);
								}
							}
						}
						
					} else if(action.equals("virtuoso.intent.action.SETTINGS_ERROR"))
					{
						// A missing or zero flags value reports no settings error.
						int result = extras.getInt("flags");
						if(result > 0) {
							synchronized (engineLock) {
								for (Observers.IEngineObserver obs : engineObservers) {
									obs.onSettingsError(result);
								}
							}
						}
					}
                    else if(action.equals("virtuoso.intent.action.DESTINATION_PATH_CHANGED"))
                    {
                        //update base
                        String result = settingsStore.loadValue(appContext, pathResolver);
                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                            CnCLogger.Log.d(("Base Destination Path set to ").concat(result));
                        // Recomputed from the current storage settings. Unlike the first settings
                        // load, it always overwrites the stored keystore root.
                        destinationPath = ((CommonUtil.StorageHelper) null).getKeystorePath(appContext, pathResolver.getStoragePath(), pathResolver.isWifiOnly2());
                        settingsStore.put("root_keystore_dir_path", destinationPath);

                    }
                    else if(action.equals("virtuoso.intent.action.BACKPLANE_UPDATED"))
                    {
                        int result= extras.getInt("flags");
                        // Forwarded only when the low eight bits hold something. For example, 3 is
                        // sent, while 256 (0x100) is ignored.
                        if(result > 0 && (result & 0xff) > 0) {
                            synchronized (engineLock) {
                                for (Observers.IEngineObserver obs : engineObservers) {
                                    obs.onBackplaneUpdated(extras.getInt("flags"));
                                }
                            }
                        }

                    } else if (action.equals("virtuoso.intent.action.ASSET_DELETED"))
					{
						synchronized (engineLock) {
							String assetId = extras.getString("assetId");
							String uuid = extras.getString("uuid");
                            // The status decides who is told. A completed batch delete reports its
                            // deletedId with a null asset id. A non-batch delete reports the uuid
                            // and assetId. Any other status notifies nobody.
                            final MultiDeleteHelper.MultiDeleteResult checkDelete = MultiDeleteHelper.checkPendingDelete(context, uuid);
                            switch (checkDelete.status) {
                                case MULTIDELETE_COMPLETE:
                                    for (Observers.IEngineObserver obs : engineObservers) {
                                        obs.onAssetDeleted(checkDelete.deletedId, null);
                                    }
                                    break;
                                case NO_PENDING_MULTIDELETES:
                                case ASSET_ID_NOT_MULTIDELETE:
                                    for (Observers.IEngineObserver obs : engineObservers) {
                                        obs.onAssetDeleted(uuid, assetId);
                                    }
                                    break;
                                default:
                                    break;
                            }
						}
					}  else if(action.equals("virtuoso.intent.action.ASSET_EXPIRED"))
					{
						synchronized (engineLock) {
							IIdentifier dfile = null;
						   // An "_id" extra takes priority and is looked up in the asset store.
						   // Otherwise the parceled notification_file is used, and when neither
						   // yields an item, no observer is called.
						   if(extras.containsKey("_id")) {
							   dfile = identifierStore.get(extras.getInt("_id"));
						   } else {
							   dfile = (IIdentifier) extras.getParcelable("notification_file");
						   }
						   if(dfile != null) {
							   for (Observers.IEngineObserver obs : engineObservers) {
								   obs.onAssetExpired(dfile);
							   }
						   }
						}
					} else if(action.equals("virtuoso.intent.action.ASSET_LICENSE_UPDATE"))
					{
						// The item is looked up before the lock is taken, so only the observer
						// loop is serialized.
						IIdentifier dfile = null;
						if (extras.containsKey("_id")) {
							dfile = identifierStore.get(extras.getInt("_id"));
						} else {
							dfile = (IIdentifier) extras.getParcelable("notification_file");
						}
						boolean onError = extras.getBoolean("did_fail");
						if (dfile != null) {
							synchronized (engineLock) {
								for (Observers.IEngineObserver obs : engineObservers) {
									// Each observer is wrapped on its own, so an exception from
									// one is logged at debug level and the rest still get the
									// callback.
									try {
										obs.onAssetLicenseRetrieved(dfile, onError);
									} catch (Exception e) {
										if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
											CnCLogger.Log.d((new StringBuilder()).append("Exception thrown in EngineObserver::assetLicenseRetrieved ").append(e.getMessage()).toString());
										}
									}
								}
							}
						}
					}
					else if(action.equals(".NOTIFICATION_DOWNLOAD_COMPLETE"))
					{
						// The parceled item may be null when the extra is missing, and it is
						// passed on as it is.
						IAsset dfile = (IAsset) extras.getParcelable("notification_file");
						synchronized(queueLock) {
							for(Observers.IQueueObserver obs : queueObservers) {
								obs.onDownloadComplete(dfile);
							}
						}
					} else if(action.equals(".NOTIFICATION_DOWNLOAD_START"))
					{
						IAsset dfile = (IAsset) extras.getParcelable("notification_file");
						synchronized(queueLock) {
							for(Observers.IQueueObserver obs : queueObservers) {
								obs.onDownloadStart(dfile);
							}
						}
					} else if(action.equals(".NOTIFICATION_DOWNLOAD_STOPPED"))
					{
						IAsset dfile = (IAsset) extras.getParcelable("notification_file");
						// A stop is forwarded only when a stop reason came with the notice, the
						// item is present, and the reason is one of the thirteen listed codes. All
						// other stops reach no queue observer.
						if(dfile != null && stopReasonFlags != 0 && (stopReason == 8 ||
							stopReason == 10 ||
							stopReason == 9 ||
							stopReason == 6 ||
							stopReason == 12 ||
							stopReason == 14 ||
							stopReason == 22 ||
							stopReason == 20 ||
							stopReason == 21 ||
							stopReason == 19  ||
							stopReason == 24 ||
							stopReason == 23 ||
                                stopReason == 27)) {
							synchronized (queueLock) {
								for (Observers.IQueueObserver obs : queueObservers) {
									obs.onDownloadStopped(dfile);
								}
							}
						}
					} else if(action.equals(".NOTIFICATION_DOWNLOAD_UPDATE"))
					{
						IAsset dfile = (IAsset) extras.getParcelable("notification_file");
						synchronized(queueLock) {
							for(Observers.IQueueObserver obs : queueObservers) {
								obs.onDownloadUpdate(dfile);
							}
						}
					} else if(action.equals(".NOTIFICATION_DOWNLOADS_PAUSED"))
					{
						if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
							CnCLogger.Log.v("Intent notification downloads paused");
					} else if(action.equals(".NOTIFICATION_MANIFEST_PARSE_FAILED")) {
                        // The notification_file extra is read here as a URL string rather than a
                        // parceled item. These observers are called without taking queueLock.
                        String url = extras.getString("notification_file", null);
                        if (url != null) {
                            for (Observers.IQueueObserver obs : queueObservers) {
                                obs.onManifestParseFailed(url);
                            }
                        }
                    }                    else if(action.equals("virtuoso.intent.action.ENGINE_STATUS_UPDATE"))
					{
						// Without an engineStatus extra nothing is updated or sent.
						if(extras.containsKey("engineStatus"))
						{
							int status = extras.getInt("engineStatus");
							if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
								CnCLogger.Log.d("Received status ".concat(String.valueOf(status)).concat(" current Status ").concat(String.valueOf(lastEngineStatus)));
							synchronized(engineLock)
							{
								// A repeated status is logged as a warning but still sent.
								// Observers receive lastEngineStatus, which equals the new status
								// either way.
								if(VirtuosoContentBox.lastEngineStatus != status)
								{
                                    VirtuosoContentBox.lastEngineStatus = status;
								} else
								{
                                    CnCLogger.Log.w("!!!!Received status change for same state!!!!");
								}
								for(Observers.IEngineObserver obs : engineObservers)
								{
									if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
										CnCLogger.Log.d("downloadEngineStatusDidChange sent to observer");
									obs.onEngineStatusChanged(VirtuosoContentBox.lastEngineStatus);
								}

							}
						}
					} else if(action.equals("virtuoso.intent.action.BACKPLANE_SYNC_COMPLETE") || action.equals("virtuoso.intent.action.DEVICE_UNREGISTRATION") ||
							action.equals("virtuoso.intent.action.BACKPLANE_VALIDATION_COMPLETE") || action.equals("virtuoso.intent.action.BACKPLANE_DEVICE_NICKNAME_COMPLETE") ||
							action.equals("virtuoso.intent.action.BACKPLANE_DEVICE_ENABLE_DOWNLOAD_COMPLETE") || action.equals("virtuoso.intent.action.ACTION_BACKPLANE_DEVICE_UNREGISTERED") ||
							action.equals("virtuoso.intent.action.DEVICE_REGISTRATION"))
					{
						int resultCode;
                        // The failure code is read only when did_fail is set. Success always sends
                        // result 0.
                        int backplaneResultOrdinal = extras.getInt("failure_reason_code");
                        if(extras.getBoolean("did_fail"))
                        {
							if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
								CnCLogger.Log.d("backplaneResultOrdinal ".concat(String.valueOf(backplaneResultOrdinal)));
							// Maps the failure code to the callback result: -6 gives 3, -3 gives
							// 4, -5 gives 2, -11 gives 6, 0 gives 0, 5 gives 5, and any other code
							// gives 1.
							switch(backplaneResultOrdinal)
							{
                                case -6:
                                    resultCode = 3;
                                    break;

                                case -3:
                                    resultCode = 4;
                                    break;

                                case -5:
                                    resultCode = 2;
                                    break;

                                case -11:
                                    resultCode = 6;
                                    break;

                                case 0:
                                    resultCode = 0;
                                    break;

                                case 5:
                                    resultCode = 5;
                                    break;

                                default:
                                    resultCode = 1;
                                break;
							}
						} else
						{
							resultCode = 0;
						}
						// A missing callback type reads as 0, and a missing message is passed on
						// as null.
						int responseType = extras.getInt("backplane_callback_type");
                        String message = extras.getString("failure_reason", null);
						synchronized(backplaneLock) {
							for(Observers.IBackplaneObserver obs : backplaneObservers) {
								obs.onBackplaneCallback(responseType, resultCode, message);
							}
						}
					}
					else if(action.equals("virtuoso.intent.action.REMOTE_KILL"))
					{
						// Two loops run under one lock, so every backplane observer gets callback
						// type 1 before any gets type 0, both with result 0 and no message.
						synchronized(backplaneLock) {
							for (Observers.IBackplaneObserver obs : backplaneObservers) {
								obs.onBackplaneCallback(1, 0, null);
							}
							for (Observers.IBackplaneObserver obs : backplaneObservers) {
								obs.onBackplaneCallback(0, 0, null);
							}
						}
					}
					else if(action.equals("virtuoso.intent.action.SEVICE_STARTUP_FAILED"))
					{
						// lets the next instance try to start the service again
						serviceRunning = false;
						// Observers are told only when a failure_reason is present, but the
						// running flag above is cleared in either case.
						if(extras.containsKey("failure_reason"))
						{
                            String result = extras.getString("failure_reason");
							synchronized(engineLock) {
								for(Observers.IEngineObserver obs : engineObservers) {
									if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
										CnCLogger.Log.d("engineDidNotStart sent to observer");
									obs.onEngineStartFailed(result);
								}
							}
						}
					} else if (action.equals(".PROXY_PORT_UPDATE")) {
                        synchronized (engineLock) {
                            for (Observers.IEngineObserver obs : engineObservers) {
                                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                                    CnCLogger.Log.d("proxy port changed sent to observer");
                                obs.onProxyPortChanged();
                            }
                        }
                    }
					else
					{
                        // Unknown actions are only logged, with the prefix added back to show the
                        // full action received.
                        CnCLogger.Log.w(ClientMessageReceivedHandler.class.getName(), (new StringBuilder()).append("Unhandled action ").append(mActionPrefix).append(action).toString());
                    }
				}
			}
		}
	}

	/**
	 * Has a public no-argument constructor, which a manifest-declared receiver needs so the system
	 * can create it.
	 */
	public static final class ClientMessageReceiver extends BroadcastReceiver
    {

		public ClientMessageReceiver()
		{
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			    CnCLogger.Log.d("Instantiatiating");
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if(intent == null)
			{
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d("received message, intent is null - returning");
                return;
            }
			if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
				CnCLogger.Log.v("received message");
			// goAsync lets the shared handler finish the broadcast after onReceive returns. That
			// handler, not this class, is then responsible for completing the PendingResult.
			broadcastMessageHandler.onReceive(context, intent, goAsync());
		}

	}

	public class VirtuosoQueueContentObserver extends ContentObserver
    {

		public VirtuosoQueueContentObserver()
		{
			// With no Handler, onChange runs on whatever thread the content resolver uses to
			// deliver it, not on the main thread.
			super(null);
		}

		@Override
		public void onChange(boolean selfChange)
		{
			// The old single-argument form is routed to the URI form, so both tell queue observers
			// in the same way.
			onChange(selfChange, null);
		}

		@Override
		public void onChange(boolean selfChange, Uri uri)
		{
			// Every queue change, for any URI, becomes one onQueueChanged call per observer, with
			// no details passed on.
			synchronized(queueLock)
			{
				for(Observers.IQueueObserver obs : queueObservers)
					obs.onQueueChanged();

			}
		}

		public void register()
		{
            // The observer is registered for the queue's fallback URI and its descendants, so
            // changes to single rows also notify.
            DownloadQueue queue = (DownloadQueue) identifierStore.getQueue();
			appContext.getContentResolver().registerContentObserver(queue.getFallbackUri(), true, this);
		}

		public void unregister()
		{
			// Removes this observer only; the queue keeps no other record of it.
			appContext.getContentResolver().unregisterContentObserver(this);
		}

	}

	/**
	 * Synchronized on the class, so start and stop calls from several threads never interleave. It
	 * does nothing until an instance has read the manifest and set serviceEnabled.
	 */
	public synchronized static void startEngineService()
	{
        if(!serviceEnabled)
            return;
		if(engineConnection == null)
			engineConnection = new EngineConnection();
		// Binds again even when a connection already exists; any guard against binding twice is
		// left to EngineConnection.
		engineConnection.bind(appContext);
	}

	public synchronized static void stopEngineService()
	{
		// Reads the static field once, so the checks below all use the same connection object.
		EngineConnection connection = engineConnection;
		if(connection != null)
		{
			synchronized (connection) {
				// Unbinds only when the service had connected. The static reference is still
				// cleared below, so the next start makes a fresh connection.
				if (connection.httpService != null) {
					appContext.unbindService(connection.connection);
					connection.httpService = null;
					connection.bound = false;
				}
			}
			engineConnection = null;
		}
	}

	public static final class SystemBroadcastReceiver extends BroadcastReceiver
	{

		public SystemBroadcastReceiver()
		{
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Only TIME_SET and TIMEZONE_CHANGED do anything; other actions are ignored, and a
			// null action is logged as an error.
			String action = intent.getAction();
			if(action == null)
			{
                CnCLogger.Log.e("VirtuosoService-SystemApiReceiver onReceive(): null action");
				return;
			}
			if(action.equals("android.intent.action.TIME_SET") || action.equals("android.intent.action.TIMEZONE_CHANGED"))
			{
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
				    CnCLogger.Log.d("VirtuosoService-SystemApiReceiver got action [".concat(String.valueOf(action)).concat("]"));
                // After a clock or time-zone change, release info is read again and the clock data
                // store is reset, so stored times are not compared across the change.
                CommonUtil.initReleaseInfo(context.getApplicationContext());
                CommonUtil.getSettings().dataStore.reset();
            }
		}
	}


	/** Starts and binds the client HTTP proxy service (see startEngineService). */
	public static void startHttpService()
	{
		// Behaves just like startEngineService, so it also does nothing while serviceEnabled is
		// false.
		startEngineService();
	}
}
