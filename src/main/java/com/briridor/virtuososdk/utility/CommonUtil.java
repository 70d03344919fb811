/*
 * Static helpers and shared state for the SDK's process-wide services. They read application
 * meta-data into a lazily built ManifestConfig, work out and create storage folders, and send
 * explicit broadcasts to receivers in the app's own package. They also build the TLS socket
 * factory and the default cookie handler, check the stored license, and convert units and
 * Bundle/JSON data. The lazy singletons (settings, DI component, manifest config) use the
 * handlerThread monitor for double-checked creation. Anything that reads appContext needs
 * initReleaseInfo to have run first with a context. The shared LooperThread is started when the
 * class loads, and its handler runs delayed and posted work such as storage error broadcasts.
 */
package com.briridor.virtuososdk.utility;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import br.com.quarerio.android.R;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IBackgroundProcessingManager;
import com.briridor.virtuososdk.client.ISettings;
import com.briridor.virtuososdk.client.drm.ILicenseManager;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.service.VirtuosoServiceStarter;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpURLConnection;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dash.config.DashConfig;
import app.download.api.PlaybackCursor;
import app.download.api.SettingsRegistry;
import app.hls.playlist.HttpUtil;
import inject.BackplaneContext;
import inject.DeviceInfo;
import inject.Injector;
import inject.ServiceComponent;
import app.monitor.StorageMonitor;
import app.core.engine.util.ClientCookieManager;
import app.core.engine.util.HandlerReadyPredicate;
import app.core.net.tls.factory.LegacySocketFactory;
import app.core.net.tls.factory.PinnedSocketFactory;
import app.core.net.tls.factory.TrustConfig;
import lib.codec.binary.text.hex.HexTable;
import androidx.core.content.ContextCompat;

public final class CommonUtil
{
    /**
     * One LooperThread serves the whole process. It is also the monitor for lazy creation in
     * getSettings, getDiComponent and getManifestConfig, so those three never build their objects
     * concurrently.
     */
    public static final LooperThread handlerThread = LooperThread.Holder.instance;

    static {
        // Starting here means the handler normally exists before postStorageErrorBroadcast or
        // postToLooper need it. LooperThread.start is guarded, so a later start from postToLooper
        // is a no-op rather than an IllegalThreadStateException.
        handlerThread.start();
    }


    public abstract static class TypeHolder<T> {
    }

    /**
     * Snapshot of the app's manifest meta-data, built once by getManifestConfig. The constructor
     * reads appContext, so initReleaseInfo (or another assignment of appContext) must come first.
     * It also needs the application to declare a meta-data block, because every value is read
     * straight from that Bundle.
     */
    public static class ManifestConfig {
        public ManifestConfig() {
            try {
                // Without GET_META_DATA the platform leaves ApplicationInfo.metaData unset, so the
                // flag is needed for any of the reads below.
                final Bundle aBundle = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
                clientPackage = aBundle.getString("com.briridor.virtuososdk.client.pckg");
                adSupportEnabled = aBundle.getBoolean("com.briridor.virtuososdk.adsupport.enabled", false);
                autoDownloadEnabled = aBundle.getBoolean("com.briridor.virtuososdk.autodownload.enabled", false);
                // These two keys are not literals here; they come from the static fields
                // licenseManagerPackage and backgroundManagerPackage, so changing those fields
                // changes which manifest entries are read.
                licenseManagerMetaName = aBundle.getString(licenseManagerPackage);
                backgroundManagerMetaName = aBundle.getString(backgroundManagerPackage);
                cookieManagerDisabled = aBundle.getBoolean("com.briridor.virtuososdk.persistentcookiemanager.disabled", false);
                clientHttpServiceEnabled = aBundle.getBoolean("com.briridor.virtuososdk.clienthttpservice.enabled", true);
                // The single-argument getBoolean returns false when the key is absent, so a
                // manifest that omits these leaves the backplane enabled and queue blocking off.
                backplaneDisabled = aBundle.getBoolean("com.briridor.virtuososdk.backplane.disabled");
                queueBlockOnError = aBundle.getBoolean("com.briridor.virtuososdk.queue.blockonerror.enabled");
                duplicateAssetAllowed = aBundle.getBoolean("com.briridor.virtuososdk.asset.duplicate_allowed", false);
                // The chained assignment copies the one ad-support switch into four flags. Turning
                // ad support on in the manifest therefore also turns on quality settings and
                // background work as far as these fields are concerned.
                enabled = adsEnabled = qualitySettingEnabled = backgroundWorkEnabled = adSupportEnabled;
                allowDuplicateAssets = duplicateAssetAllowed;
                aBundle.getBoolean("com.briridor.virtuososdk.client.drm.android_o_license_allowed", false);
            } catch (PackageManager.NameNotFoundException e) {
                CnCLogger.Log.e("Could not get manifest details to start SDK " + e.getMessage());
                // The lookup failure is rethrown unchecked, so getManifestConfig propagates it and
                // leaves manifestConfig null; the next call tries to read the manifest again.
                throw new RuntimeException("Cannot retrieve SDK authority", e);
            }
        }

        public String clientPackage;
        public boolean adSupportEnabled;
        public boolean autoDownloadEnabled;
        public String licenseManagerMetaName;
        public String backgroundManagerMetaName;
        public boolean cookieManagerDisabled;
        public boolean clientHttpServiceEnabled;
        public boolean backplaneDisabled;
        public boolean queueBlockOnError;
        public boolean duplicateAssetAllowed;
        // The names the engine reads these settings by: ad support, duplicate assets.
        public boolean enabled;
        public boolean adsEnabled;
        public boolean qualitySettingEnabled;
        public boolean backgroundWorkEnabled;
        public boolean allowDuplicateAssets;
    }

    public static String pendingAuthority;
    /**
     * Holds the client package from the manifest once getClientPackageName has resolved it. The
     * empty string means not resolved yet, and the compareAndSet there keeps the first value
     * stored.
     */
    public static final AtomicReference<String> authorityCache = new AtomicReference<String>("");

    /**
     * Cache for findServiceStarterClass. It stays null when no matching receiver was found, so
     * that search runs again on each call until one is.
     */
    public static final AtomicReference<Class<? extends VirtuosoServiceStarter>> serviceStarterClass = new AtomicReference<Class<? extends VirtuosoServiceStarter>>(null);


    /**
     * Set only by the first initReleaseInfo call that sees it null, so the first context passed in
     * wins. It is the fallback context for broadcasts and the context used by ManifestConfig,
     * getDiComponent and initCookieManager.
     */
    public static Context appContext;

    /**
     * Cached manifest switch for the persistent cookie manager:
     * -1 means not read yet, 1 means disabled and 0 means enabled.
     */
    public static int cachedCookieDisabled = -1;

    /**
     * Created on demand by getManifestConfig; stays null after a failed construction so that a
     * later call can retry.
     */
    public static ManifestConfig manifestConfig;

    public static BackplaneContext settingsInstance = null;
    public static Injector diComponent = null;

    /**
     * The client cookie store that initCookieManager wraps in a java.net.CookieManager and
     * installs as the default handler.
     */
    public static ClientCookieManager cookieManager = null;

    /**
     * Loads release details from app resources only once per process, guarded by
     * DashConfig.releaseInfoLoaded. Each value is looked up by name in the app's package, so an
     * app can override a string or integer; when it doesn't, the SDK's bundled default resource is
     * used. The logger is initialised on every call, not just the first.
     */
    public static void initReleaseInfo(final Context context) {
        if (appContext == null) {
            appContext = context;
        }
        if(!DashConfig.releaseInfoLoaded) {

            Resources res = context.getResources();
            int id;
            // getIdentifier returns 0 when no resource has that name, so id > 0 selects the app's
            // override and anything else selects the bundled default.
            id = res.getIdentifier("release_version", "string", context.getPackageName());
            DashConfig.releaseVersion = res.getString(id > 0 ? id : R.string.default_version);

            id = res.getIdentifier("release_version_code", "integer", context.getPackageName());
            res.getInteger(id > 0 ? id : R.integer.default_version_code);
            id = res.getIdentifier("release_full_version", "string", context.getPackageName());
            DashConfig.releaseFullVersion = res.getString(id > 0 ? id : R.string.default_full_version);
            id = res.getIdentifier("release_build_version", "string", context.getPackageName());
            res.getString(id > 0 ? id : R.string.default_build_version);

            id = res.getIdentifier("release_build_date", "string", context.getPackageName());
            if(id > 0) {
                res.getString(id);
            } else {
                SimpleDateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(System.currentTimeMillis()));
            }
            id = res.getIdentifier("release_comment", "string", context.getPackageName());
            res.getString(id > 0 ? id : R.string.default_comment);
            // The loaded flag is set only after every read has succeeded, so an exception part way
            // through leaves it false and the next call loads again.
            DashConfig.releaseInfoLoaded = true;
        }
        CnCLogger.Log.initialise(context);
    }

    /**
     * True only when download limits are not disabled and either some account-wide limit is set or
     * this asset has its own limit. A limit of -1 means unset, so an asset limit of 0 still
     * counts. When isDownloadLimitDisabled is true the result is false whatever the other values
     * are.
     */
    public static boolean shouldAutoDownload(IEngVAsset asset, IInternalBackplaneSettings backplaneSettings, ISettings appSettings) {
        return !backplaneSettings.isDownloadLimitDisabled() && (hasPendingDownloadData(backplaneSettings, appSettings) || asset.getDownloadLimit() > -1);
    }

    /**
     * Check if there is any data related to pending downloads
     * @return true if pending download data is present
     */
    public static boolean hasPendingDownloadData (IInternalBackplaneSettings backplaneSettings, ISettings appSettings) {
        // Every limit uses -1 for unset, so any value of 0 or more, or any limit the app settings
        // report, makes this true. The disabled switch overrides them all.
        return !backplaneSettings.isDownloadLimitDisabled() && (backplaneSettings.getAccountDownloadLimit() > -1L || backplaneSettings.getAssetDownloadLimit() > -1L || backplaneSettings.getCopyLimit() > -1L || appSettings.hasDownloadLimits());
    }

    /**
     * Return the available cellular quota in bytes
     * @return available quota
     */
    public static double getAvailableCellQuota(SettingsRegistry settings, ISettings appSettings) {
        // The cell quota is in megabytes and goes through mbToBytes. For example, 100 MB is
        // 104,857,600 bytes; with 104,000,000 used the remainder is 857,600, which is under
        // 1,048,576, so the result is 0. A negative quota becomes -1 bytes, which also yields 0.
        double ret = 0d;
        double cellQuota = mbToBytes(appSettings.getCellQuota());
        double cellQuotaUsed = getCellQuotaUsed(settings);
        double availableQuota = cellQuota - cellQuotaUsed;
        if (Double.compare(availableQuota, 1048576.0) >= 0) {// Less than one megabyte left counts as no quota
            ret = availableQuota;
        }
        return ret;
    }

    /**
     * Utility method to retrieve the current number of cellular bytes used.
     * @return the cellular bytes used
     */
    public static double getCellQuotaUsed(SettingsRegistry settings) {
        // The used amount is kept as a decimal string in the settings registry. When it is missing
        // or empty, "0" is written back so later reads find a value and this call returns 0. A
        // non-numeric stored value makes parseDouble throw NumberFormatException.
        String stringValue = settings.get("cell_quota_used");
        double ret = 0;
        if (TextUtils.isEmpty(stringValue)) {// Reset cellular used so that it is not null
            settings.put("cell_quota_used", "0");
        } else {
            ret = Double.parseDouble(stringValue);
        }
        return ret;
    }

    /**
     * Path helpers for the SDK's storage tree. The two static fields remember which root last
     * triggered an error broadcast, and when, so repeated failures don't flood receivers.
     */
    public static final class StorageHelper {
        public static String lastStorageRoot;
        public static long lastStorageCheckTime;

        /**
         * Determine if storage is mounted and writable, then build the storage dir
         * @param context Required environment dependency
         * @param rootOverride An override for the root path
         * @param hasAbsolutePath set to true if rootOverride is an absolute location - defaults to the app's external files location
         * @param extraDirectory Any extra path elements
         * @return file representing storage path
         */
        public static File getRootStorageDir(final Context context, final String rootOverride, final boolean hasAbsolutePath, final String extraDirectory) {
            // The StorageMonitor instance is shared. For an absolute override it is pointed at
            // that root before updateState, so the mount and write checks apply to the override.
            // Otherwise it keeps whatever root it was last given.
            StorageMonitor sm = StorageMonitor.getInstance();
            if (hasAbsolutePath) {
                sm.rootPath = rootOverride;
                sm.useDefaultRoot = false;
            }
            sm.updateState();
            if (!sm.isMounted()) {
                CnCLogger.Log.w("Issue Retrieving ROOT path . media not mounted. ");
                return null;
            }
            if (!sm.isWritable(context)) {
                CnCLogger.Log.w("Issue Retrieving ROOT path . media not writable. ");
                return null;
            }
            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Storage is okay");
            }
            // The returned File is only a path; this method never creates the directory. Callers
            // such as getMediaPath check exists themselves.
            return getStorageDirectory(context, rootOverride, hasAbsolutePath, extraDirectory);
        }

        public static void postStorageErrorBroadcast(final Context context, final String rootOverride) {
            // Throttle: the same root within 360,000 ms (6 minutes) of the last broadcast is
            // ignored. For example, failures for one root at 0 and 5 minutes send one broadcast,
            // and a third at 7 minutes sends another. A different root always goes through and
            // becomes the new remembered root.
            if ((lastStorageRoot != null && lastStorageRoot.contentEquals(rootOverride)) && ((System.currentTimeMillis() - lastStorageCheckTime) <= 360000L)) {
                return; // We last sent a broadcast for this root within 6 minutes
            }
            lastStorageRoot = rootOverride;
            lastStorageCheckTime = System.currentTimeMillis();

            // The broadcast is delayed so that the calling check returns quickly
            FutureTask<ISettings> future = new FutureTask<ISettings>(new Callable<ISettings>() {
                @Override
                public ISettings call() throws Exception {
                    // The flags extra tells receivers why storage failed: 16 when the
                    // write-external-storage permission is denied, 8 for any other failure. Both
                    // go to an action prefixed with the client package and also to the two
                    // internal receiver classes named explicitly.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
                        String clientPackage = getClientPackageName(context);
                        // No permissions provided so that's why we're here
                        Bundle bundle = new Bundle();
                        bundle.putString("com.briridor.virtuososdk.client.pckg", clientPackage);
                        bundle.putInt("flags", 16);
                        ReceiverBroadcaster.sendBroadcastToReceivers(clientPackage + "." + "virtuoso.intent.action.SETTINGS_ERROR", bundle, null, null, VirtuosoService.ServiceMessageReceiver.class, VirtuosoContentBox.ClientMessageReceiver.class);
                    } else {
                        // Failure to write to storage for some other reason
                        String clientPackage = getClientPackageName(context);
                        Bundle bundle = new Bundle();
                        bundle.putString("com.briridor.virtuososdk.client.pckg", clientPackage);
                        bundle.putInt("flags", 8);
                        ReceiverBroadcaster.sendBroadcastToReceivers(clientPackage + "." + "virtuoso.intent.action.SETTINGS_ERROR", bundle, null, null, VirtuosoService.ServiceMessageReceiver.class, VirtuosoContentBox.ClientMessageReceiver.class);
                    }
                    return null;
                }
            });
            // The task runs 2,000 ms later on the shared looper. The throttle fields were already
            // updated, so calls within the window are dropped even before this broadcast is sent.
            handlerThread.handler.postDelayed(future, 2000L);
        }

        /**
         * Generate the storage path based on whether we have overridden it to be a specific absolute location.
         * If the path is specified it should be a complete path to whatever location is to be used.
         * @param context Required environment dependency
         * @param rootOverride An override for the root path
         * @param hasAbsolutePath set to true if rootOverride is an absolute location - defaults to the app's external files location
         * @param extraDirectory Any extra path elements
         * @return file representing storage path
         */
        public static File getStorageDirectory(final Context context, final String rootOverride, final boolean hasAbsolutePath, final String extraDirectory) {
            // Builds the path text only; nothing here touches the file system beyond
            // getExternalFilesDir. For example, rootOverride "/data/x" with extraDirectory
            // "virtuoso/media" gives "/data/x/virtuoso/media/". An extra ending in "/" gives a
            // doubled slash in the text, which java.io.File collapses.
            File baseDir = null;
            StringBuilder ret = new StringBuilder();
            if (hasAbsolutePath) {
                if (TextUtils.isEmpty(rootOverride)) {
                    CnCLogger.Log.e("getExternalPath set for absolute path but is null");
                    return null;
                } else {
                    String workingPath = rootOverride;
                    if (!workingPath.endsWith("/")) {
                        workingPath = workingPath + "/";
                    }
                    baseDir = new File(workingPath);
                }
            } else {
                if (context == null) {
                    CnCLogger.Log.e("getExternalPath: context is null");
                    return null;
                }
                if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Trying to use external cache");
                }
                // getExternalFilesDir returns null when shared storage isn't currently available,
                // which is reported as a null result rather than a fallback path.
                baseDir = context.getExternalFilesDir(null);
                if (baseDir == null) {
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("getExternalFilesDir no access to root..");
                    }
                    return null;
                }
            }
            // File.getAbsolutePath drops a trailing slash, so the separator is added again here
            // before the extra directory is appended.
            ret.append(baseDir.getAbsolutePath());
            ret.append("/");
            if (extraDirectory != null) {
                ret.append(extraDirectory);
                ret.append("/");
            }
            final String path = ret.toString();
            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Attempt to use path " + path);
            }
            final File dir = new File(path);
            return dir;
        }

        /**
         * Retrieve the path of the shared keystore.
         * @param context Required environment dependency
         * @param rootOverride An override for the root path
         * @param hasAbsolutePath set to true if rootOverride is an absolute location - defaults to the app's external files location
         * @return the absolute path of the keystore directory, or null if it cannot be created
         */
        public static String getKeystorePath(final Context context, final String rootOverride, final boolean hasAbsolutePath) {
            // The "virtuoso" root is checked (and created if needed) first, so that when the
            // keystore folder is made below it its parent chain already exists.
            if (!hasStorageRoot(context, rootOverride, hasAbsolutePath)) {
                return null;
            }
            File dir = getStorageDirectory(context, rootOverride, hasAbsolutePath, "virtuoso/ks/");
            if (dir == null) {
                return null;
            }
            // exists is tested first so that an existing folder skips the recursive creation. When
            // creation fails, only an absolute override raises an error broadcast, because a
            // failure under the app's own external folder isn't reported that way.
            if (dir.exists() || ensureDirectoryExists(dir)) {
                return dir.getAbsolutePath();
            } else {
                if (hasAbsolutePath) {
                    postStorageErrorBroadcast(context, rootOverride);
                }
                return null;
            }
        }

        /**
         * Determines if the storage root is valid
         * @param context Required environment dependency
         * @param rootOverride An override for the root path
         * @param hasAbsolutePath set to true if rootOverride is an absolute location - defaults to the app's external files location
         * @return true if the storage root exists or could be created.
         */
        public static boolean hasStorageRoot(final Context context, final String rootOverride, final boolean hasAbsolutePath) {
            // Uses getStorageDirectory directly, so unlike getMediaPath it makes no mount or
            // writability check before creating the folder.
            File dir = getStorageDirectory(context, rootOverride, hasAbsolutePath, "virtuoso");
            if (dir == null) {
                CnCLogger.Log.e("Retrieving ROOT path failed. ");
                return false;
            }
            if (dir.exists() || ensureDirectoryExists(dir)) {
                return true;
            } else {
                // exists is read again because ensureDirectoryExists returns false when mkdir
                // fails, including when the folder appeared between the two checks; a present
                // folder still counts as success.
                boolean success = dir.exists();
                if (!success && hasAbsolutePath) {
                    postStorageErrorBroadcast(context, rootOverride);
                }
                return success;
            }
        }

        /**
         * Retrieve the path of the AdMedia storage area.
         *
         * @param context Required environment dependency
         * @param rootOverride An override for the root path
         * @param hasAbsolutePath set to true if rootOverride is an absolute location - defaults to the app's external files location
         * @return the absolute path of Ad Media, or an empty string if it does not exist.
         */
        public static String getAdMediaPath(final Context context, final String rootOverride, final boolean hasAbsolutePath) {
            // Goes through getRootStorageDir, so an unmounted or read-only medium also gives the
            // empty string. The folder is never created here; a missing one gives "" too.
            File f = getRootStorageDir(context, rootOverride, hasAbsolutePath, "virtuoso/media/admedia");
            if (f != null && f.exists()) {
                return f.getAbsolutePath();
            }
            return ("");
        }

        /**
         * Retrieve the path of the media storage area.
         *
         * @param context Required environment dependency
         * @param rootOverride An override for the root path
         * @param hasAbsolutePath set to true if rootOverride is an absolute location - defaults to the app's external files location
         * @return the absolute path of the media area, or an empty string if it does not exist.
         */
        public static String getMediaPath(final Context context, final String rootOverride, final boolean hasAbsolutePath) {
            File f = getRootStorageDir(context, rootOverride, hasAbsolutePath, "virtuoso/media");
            if (f != null && f.exists()) {
                return f.getAbsolutePath();
            }
            return ("");
        }

        /**
         * Creates the folder and any missing parents. It recurses up to the nearest existing
         * ancestor, then makes each level on the way back down. For /a/b/c with only /a present,
         * it recurses to /a (true), makes /a/b, then /a/b/c. Reaching a null parent (above the
         * root) returns false, so nothing is created.
         */
        public static boolean ensureDirectoryExists(File directory) {
            if (directory == null) {
                return false;
            }
            boolean success = directory.exists();
            boolean parentCreated;
            if (!success) {
                parentCreated = ensureDirectoryExists(directory.getParentFile());
                if (parentCreated) {
                    success = directory.mkdir();
                }
            } else {
                // parentCreated only feeds the debug message; for a folder that already existed it
                // is reported as false.
                parentCreated = false;
            }
            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("mkdir of %s resulted in created: %s && parent_created: %s", directory.getAbsolutePath(), success, parentCreated);
            }
            return success;
        }
    }

    /**
     * Retrieves the shared backplane context, creating it on first use.
     * @return the backplane context
     */
    public static BackplaneContext getSettings() {
        // Double-checked creation: the unlocked test skips the monitor once an instance exists,
        // and the locked test stops two threads that both saw null from each creating one.
        if (settingsInstance == null) {
            synchronized (handlerThread) {
                if (settingsInstance == null) {
                    settingsInstance = new BackplaneContext();
                }
            }
        }
        return settingsInstance;
    }

    /**
     * Returns null, and logs, while appContext is unset. Because diComponent stays null, a later
     * call after appContext is set builds it. The DeviceInfo module is registered with HttpUtil
     * before the component is created, so both share the same instance.
     */
    public static Injector getDiComponent() {
        if (diComponent == null) {
            synchronized (handlerThread) {
                if (diComponent == null) {
                    if (appContext != null) {
                        final DeviceInfo deviceInfoModule = new DeviceInfo(appContext);
                        // Register the device info module with the http utilities
                        HttpUtil.injectInstance(deviceInfoModule, DeviceInfo.class);

                        diComponent = new ServiceComponent(deviceInfoModule, null);
                    } else {
                        CnCLogger.Log.e("Cannot construct DI Component as applicationContext is not available");
                    }
                }
            }
        }
        return diComponent;
    }

    /**
     * Retrieves the Manifest configuration, creating it on first use
     * @return the manifest configuration
     */
    public static ManifestConfig getManifestConfig() {
        // Same double-checked pattern as getSettings. A ManifestConfig constructor failure
        // propagates as a RuntimeException and leaves the field null for a retry.
        if (manifestConfig == null) {
            synchronized (handlerThread) {
                if (manifestConfig == null) {
                    manifestConfig = new ManifestConfig();
                }
            }
        }
        return manifestConfig;
    }

    /**
     * Returns the cached value when there is one, otherwise reads it from the manifest.
     * compareAndSet from "" keeps whichever thread stored first. If the key is absent the cache
     * holds null, and since that still counts as empty the manifest is read again next time. A
     * failed package lookup returns null.
     */
    public static String getClientPackageName(Context context) {
        String clientPackage = authorityCache.get();
        if (TextUtils.isEmpty(clientPackage)) {
            try {
                final Bundle aBundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                clientPackage = aBundle.getString("com.briridor.virtuososdk.client.pckg");

                authorityCache.compareAndSet("", clientPackage);
            } catch (PackageManager.NameNotFoundException e) {
                if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {
                    CnCLogger.Log.v("This exception was handled gracefully.  It is logged here for tracking purposes.", e);
                }
            }
        }
        return clientPackage;
    }

    public static final class ReceiverBroadcaster {
        /**
         * Maps an intent filter hash to the receivers it resolved to. Entries are added here and
         * never removed, so a lookup is made once per distinct action, type and data combination
         * for the life of the process.
         */
        public static final ConcurrentHashMap<Integer, Set<ComponentName>> receiverCache = new ConcurrentHashMap<>();
        public static final Object receiverCacheLock = new Object();

        /**
         * Sends a broadcast to any receiver matching the given action that is registered by the current package
         * Additional components can also be specified that will also be targeted by the broadcast.
         *
         * @param action the intent action
         * @param data optional extras
         * @param dataType optional mime type
         * @param context context to use, falls back to the application context
         * @param additionals extra receivers to target
         */
        @SafeVarargs
        public static void sendBroadcastToReceivers(String action, Bundle data, String dataType, Context context, Class<? extends BroadcastReceiver>... additionals) {
            // A null context falls back to appContext; when that is also null the broadcast is
            // dropped with a warning.
            if (context == null) {
                context = appContext;
            }

            Intent intent = new Intent();
            intent.setAction(action);
            if (data != null) {
                intent.putExtras(data);
            }
            if (dataType != null) {
                intent.setType(dataType);
            }
            if (context != null) {
                // Look up the receivers
                int hashCodeIntent = intent.filterHashCode();
                Set<ComponentName> list = receiverCache.get(hashCodeIntent);
                if (list == null) {
                    String packageName = context.getPackageName();
                    synchronized (receiverCacheLock) {
                        // Checked again under the lock because another thread may have filled the
                        // entry after the unlocked get returned null.
                        if (!receiverCache.containsKey(hashCodeIntent)) {
                            list = new HashSet<>();
                            List<ResolveInfo> resolvedList = context.getPackageManager().queryBroadcastReceivers(intent, 0);
                            if (resolvedList != null) {
                                for (ResolveInfo ri : resolvedList) {
                                    // Only receivers declared by this app's own package are kept;
                                    // matching receivers in other apps never get these broadcasts.
                                    if (ri.activityInfo.applicationInfo.packageName.equals(packageName)) {
                                        list.add(new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name));
                                    }
                                }
                            }
                            receiverCache.putIfAbsent(hashCodeIntent, list);
                        } else {
                            list = receiverCache.get(hashCodeIntent);
                        }
                    }
                }
                if (additionals != null) {
                    for (int i = 0; i < additionals.length; i++) {
                        if (additionals[i] != null) {
                            // Extra components go into the cached set itself, so they stay targets
                            // for later broadcasts with the same filter hash even when those calls
                            // name no extras.
                            list.add(new ComponentName(context, additionals[i]));
                        }
                    }
                }

                // Empty only when the package query found nothing and no extra classes were given.
                if (list.isEmpty()) {
                    // nothing to broadcast to
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("Could not send broadcast for action: " + action + " - no receivers found");
                    }
                    return;
                }
                String authority = getClientPackageName(context);
                if (authority != null) {
                    // The client package is attached to every copy, so receivers can tell which
                    // app instance the broadcast came from.
                    intent.putExtra("virtuoso.intent.extra.AUTHORITY", authority);
                }
                for (ComponentName component : list) {
                    // Each target gets its own copy with an explicit component. Explicit
                    // broadcasts reach manifest receivers that the platform would not deliver
                    // implicit broadcasts to.
                    context.sendBroadcast(new Intent(intent).setComponent(component));
                }
            } else {
                CnCLogger.Log.w(ReceiverBroadcaster.class.getName(), "Could not send broadcast with null context");
            }
        }
    }


    /**
     * Resolves the background manager class named in the manifest once, then returns a new
     * instance on each call. After the first attempt backgroundManagerLookupDone is true, and the
     * cached class, which may be null, is used without reading the manifest or loading again.
     */
    public static IBackgroundProcessingManager getBackgroundProcessingManager(Context context) {
        Class<? extends IBackgroundProcessingManager> clazz = null;

        if (backgroundManagerLookupDone.get()) {
            clazz = backgroundManagerClass.get();
        } else {
            String metaKey = backgroundManagerCache.get();
            // With no name cached the manifest is consulted. A missing entry marks the lookup done
            // at once, so later calls return null straight away.
            if (TextUtils.isEmpty(metaKey)) {
                metaKey = getManifestConfig().backgroundManagerMetaName;
                if (metaKey == null) {
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("getBackgroundProcessingManager was null. Handled gracefully.  It is logged here for tracking purposes.");
                    }
                    backgroundManagerLookupDone.compareAndSet(false, true);
                } else {
                    backgroundManagerCache.compareAndSet("", metaKey);
                }
            }
            // A load or type-check failure is logged and clazz stays null. The lookup is still
            // marked done below, so that failure is not retried.
            if (!TextUtils.isEmpty(metaKey)) {
                try {
                    Class<?> tempClass = loadClassByName(context, metaKey);
                    clazz = tempClass.asSubclass(IBackgroundProcessingManager.class);
                    backgroundManagerClass.compareAndSet(null, clazz);
                } catch (Exception e) {
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("getBackgroundProcessingManager exception was handled gracefully and is reported for tracking.", e);
                    }
                }
                backgroundManagerLookupDone.compareAndSet(false, true);
            }
        }
        IBackgroundProcessingManager ret = null;
        if (clazz != null) {
            try {
                // newInstance needs an accessible no-argument constructor. Any failure there
                // yields null for this call, but the cached class is kept, so the next call tries
                // again.
                ret = clazz.newInstance();
            } catch (Exception e) {
                if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("getBackgroundProcessing exception was handled. Logged here for tracking purposes.", e);
                }
                ret = null;
            }
        }
        return ret;
    }

    /**
     * Class that represents atomic double wrapper
     */
    public static class AtomicDouble extends Number implements
            Serializable
    {

        private static final long serialVersionUID = 3237917533316037535L;

        /**
         * The double is held as its raw IEEE-754 bit pattern in an AtomicLong. Atomic operations
         * therefore compare bits, not numeric values: 0.0 and -0.0 differ, and equal NaN bit
         * patterns match.
         */
        public AtomicLong value;
        /** The raw bits, under the names the engine reads them by (the same object as value). */
        public AtomicLong bits;
        /**
         * bits and f are assigned the same AtomicLong as value in the constructor, so a change
         * made through any of the three is seen through the others.
         */
        public AtomicLong f;

        /**
         * Same effect as set; it exists under another name for callers.
         */
        public final void setFraction(double fraction) {
            set(fraction);
        }

        /**
         * Creates a new <code>AtomicDouble</code> with the given initial value.
         *
         * @param initialValue  the initial value
         */
        public AtomicDouble(double initialValue) {
            // doubleToRawLongBits keeps the exact bit pattern, including NaN payloads, so get
            // returns precisely what was stored.
            long bits = Double.doubleToRawLongBits(initialValue);
            value = new AtomicLong(bits);
            this.bits = f = value;
        }

        /**
         * Creates a new <code>AtomicDouble</code> with an initial value of zero.
         */
        public AtomicDouble() {
            this(0.0d);
        }


        /**
         * Gets the current value.
         *
         * @return the current value
         */
        public final double get() {
            return Double.longBitsToDouble(value.get());
        }


        /**
         * Sets to the given value.
         *
         * @param newValue  the new value
         */
        public final void set(double newValue) {
            long next = Double.doubleToRawLongBits(newValue);
            value.set(next);
        }

        /**
         * Atomically sets the new value.
         *
         * @param newValue  the new value
         * @return the new value
         */
        public final double getAndSet(double newValue) {
            // The read and the compare-and-set are repeated until no other thread has changed the
            // bits between them. The method then returns the value just stored (newValue), as its
            // javadoc states.
            double one;
            double two;
            do {
                one = get();
                two = newValue;
            } while (!value.compareAndSet(Double.doubleToRawLongBits(one), Double.doubleToRawLongBits(two)));
            return ( double ) two;
        }


        /**
         * Returns the value of this <code>AtomicDouble</code> as a double.
         */
        @Override
        public double doubleValue() {
            return get();
        }

        /**
         * Returns the numeric value of this object represented as a float.
         */
        @Override
        public float floatValue() {
            return ( float ) get();
        }

        /**
         * Returns the numeric value of this object represented as an int.
         */
        @Override
        public int intValue() {
            // The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2. NaN gives 0, and
            // values outside the int range clamp to Integer.MIN_VALUE or MAX_VALUE.
            return ( int ) get();
        }

        /**
         * Returns the numeric value of this object represented as a long.
         */
        @Override
        public long longValue() {
            return ( long ) get();
        }

        /**
         * Returns the String representation of the current value.
         * @return the String representation of the current value.
         */
        @Override
        public String toString() {
            return Double.toString(get());
        }
    }


    /**
     * Both fields are filled by initSocketFactory. The getters below build them on first use.
     */
    public static SSLSocketFactory sslSocketFactory;
    public static X509TrustManager trustManager;

    public static SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory == null) {
            initSocketFactory();
        }
        return sslSocketFactory;
    }

    /**
     * Initialisation is keyed on sslSocketFactory, not trustManager. If the factory exists but no
     * X509 trust manager was found, or initialisation fell back after an exception, this returns
     * null without retrying.
     */
    public static X509TrustManager getTrustManager() {
        if (sslSocketFactory == null) {
            initSocketFactory();
        }
        return trustManager;
    }


    /**
     * Builds the shared socket factory from a TrustConfig keyed on the stored keystore folder and
     * the device id. When that config has pins, a PinnedSocketFactory's context supplies the
     * factory. Otherwise a TLSv1.2 context is built and also installed as the process default. Any
     * exception falls back to the platform default factory. Each call replaces the previous
     * factory.
     */
    public static synchronized void initSocketFactory() {
        SocketFactory tempFactory = null;
        try {
            BackplaneContext settings = CommonUtil.getSettings();
            Context context = settings.context;
            String deviceId = settings.deviceId;
            String path = null;
            try {
                // A failure reading the registry leaves path null, and TrustConfig is still built
                // with it.
                path = settings.settingsRegistry.get("root_keystore_dir_path");
            } catch (Exception e) {
                CnCLogger.Log.w("Could not retrieve root security path for SSL");
            }
            TrustConfig trustConfig = new TrustConfig(path, deviceId);
            TrustManager[] trustManagers = trustConfig.createTrustManagerFactory().getTrustManagers();

            if (trustManagers.length > 0)
            {
                // The first X509TrustManager in the array wins. If there is none, trustManager
                // keeps its earlier value, which may be null.
                for (int ii=0; ii < trustManagers.length; ii++)
                {
                    if (trustManagers[ii] instanceof X509TrustManager) {
                        trustManager = (X509TrustManager)trustManagers[ii];
                        break;
                    }
                }
            }
            if (trustConfig.pins.size() > 0) {
                // The pinned branch neither changes the process-wide default SSLContext nor
                // applies the API level wrapper used below.
                tempFactory = new PinnedSocketFactory(trustConfig.trustStore, trustConfig.getKeyManagers(false), trustConfig.pins).sslContext.getSocketFactory();
            } else {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // Initialised with no key store and no password, so this context carries no client
                // key material of its own.
                kmf.init(null, null);
                TrustManagerFactory factory = trustConfig.createTrustManagerFactory();
                sslContext.init(kmf.getKeyManagers(), factory.getTrustManagers(), new SecureRandom());
                // setDefault changes SSLContext.getDefault() for every caller in the process, not
                // just this SDK's connections.
                SSLContext.setDefault(sslContext);
                if(Build.VERSION.SDK_INT < 22){
                    // Below API 22 the factory is wrapped in LegacySocketFactory; API 22 and above
                    // use the context's factory directly.
                    tempFactory = new LegacySocketFactory(sslContext.getSocketFactory());
                }
                else {
                    tempFactory = sslContext.getSocketFactory();
                }
            }
        } catch (Exception e) {
            CnCLogger.Log.e("problem loading socket factory for common use", e);
            // On failure the platform default factory is used; trustManager is left as it was.
            tempFactory = SSLSocketFactory.getDefault();
        }

        sslSocketFactory = (SSLSocketFactory)tempFactory;
    }

    /**
     * Restricts OkHttp to TLS 1.2 (plus compatible and cleartext fallbacks) on devices before API 22.
     */
    public static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder builder) {
        // API 22 and above get the builder back unchanged. Below that, the first spec restricts
        // modern TLS to version 1.2, and the compatible and cleartext specs remain so servers that
        // can't use it and plain HTTP URLs still connect.
        if (Build.VERSION.SDK_INT < 22) {
            try {
                ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2).build();
                ArrayList<ConnectionSpec> specs = new ArrayList<>();
                specs.add(spec);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                builder.connectionSpecs(specs);
            } catch (Exception e) {
                CnCLogger.Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e);
            }
        }
        return builder;
    }


    /**
     * Check if the backplane is disabled
     * @return true if backplane is disabled
     */
    public static boolean isBackplaneDisabled() {
        // Reading this the first time builds ManifestConfig, so it needs appContext to be set.
        return getManifestConfig().backplaneDisabled;
    }

    public static String getNetworkType() {
        // Anything that isn't a cellular connection, including having no connection at all, is
        // reported as "wifi".
        if (HttpUtil.isCellularConnected(CommonUtil.appContext)) {
            return "cellular";
        } else {
            return "wifi";
        }
    }

    /**
     * Tries several name forms with initialisation off, so no static initialisers run. A name
     * starting with "." becomes package + name. The name is then tried as it stands, then as
     * package + "/" + name when it doesn't start with the package. The last attempt throws
     * ClassNotFoundException. For example, with package "com.ex", "Rcv" is tried as "Rcv", then
     * "com.ex/Rcv"; ".Rcv" is tried as "com.ex.Rcv" each time, because the prefixed name is kept
     * after the first failure.
     */
    public static Class<?> loadClassByName(final Context context, final String className) throws ClassNotFoundException {
        String packageName = context.getPackageName();
        String fullClassName = className;
        try {
            if (fullClassName.startsWith("."))
            {
                CnCLogger.Log.dev("Package name is: " + packageName);
                fullClassName = packageName + fullClassName;
                CnCLogger.Log.dev("FQN: " + fullClassName);
                return Class.forName(fullClassName, false, context.getClassLoader());
            }
        } catch (ClassNotFoundException ignored) {

        }
        try {

            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Do not need packaged name FQN: " + fullClassName);
            }
            return Class.forName(fullClassName, false, context.getClassLoader());
        } catch (ClassNotFoundException ignored) {

        }
        try {
            if (!fullClassName.startsWith(packageName))
            {
                fullClassName = packageName + "/" + fullClassName;
                if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("FQN: " + fullClassName);
                }
                return Class.forName(fullClassName, false, context.getClassLoader());
            }
        } catch (ClassNotFoundException ignored) {
        }

        return Class.forName(fullClassName, false, context.getClassLoader());
    }

    /**
     * Joins the server base and file path with exactly one slash, then appends a type-specific
     * manifest name for types 6, 7 and 8. Type 1 skips the trailing slash on the file path. For
     * example, base "base/", path "/media", type 8, asset "a1": the path becomes "/media/", the
     * base loses its final slash, and the result is "base/media/a1/playlist.mpd".
     */
    public static String buildPlaylistUrl(String serverBase, String filePath, String assetId, String playlistId, int notificationAssetType)
    {
        if (filePath == null)
        {
            CnCLogger.Log.e(
                    "createPlaylistFile : filePath is null setting as EMPTY but playlist will be INVALID! ");
            filePath = "";
        }
        if (serverBase == null) {
            serverBase = "";
        }
        if(!filePath.endsWith("/") && 1 != notificationAssetType)
        {
            filePath = filePath + "/";
        }
        if(!serverBase.endsWith("/") && !filePath.startsWith("/"))
        {
            serverBase = serverBase + "/";
        }

        // Avoid a double slash between the server base and the file path
        if (serverBase.endsWith("/") && filePath.startsWith("/")) {
            // lastIndexOf removes only the last slash, so a base ending in "//" still ends with
            // one slash and the join still gives a doubled slash.
            serverBase = serverBase.substring(0, serverBase.lastIndexOf("/"));
        }

        if (6 == notificationAssetType)
        {
            filePath = filePath + assetId + "/playlist.m3u8";
        } else if(7 == notificationAssetType)
        {
            filePath = filePath + assetId + "/" + playlistId + ".ism/Manifest";
        }else if(8 == notificationAssetType)
        {
            filePath = filePath + assetId + "/playlist.mpd";
        }


        return serverBase + filePath;
    }

    /** The local proxy URL an asset plays from (see buildPlaylistUrl). */
    public static String buildPlaybackUrl(String serverBase, String filePath, String authority, String uuid, int type) {
        // Arguments are passed by position, so authority fills the assetId slot and uuid fills the
        // playlistId slot of buildPlaylistUrl.
        return buildPlaylistUrl(serverBase, filePath, authority, uuid, type);
    }

    /**
     * The key and content are encoded as UTF-8, and the 32-byte HMAC-SHA256 result becomes 64 hex
     * characters. Each byte gives two characters from HexTable.DIGITS, high nibble first: the byte
     * 0xA7 gives DIGITS[10] then DIGITS[7].
     */
    public static String hmacSha256Hex(String key, String content) throws NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeyException {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        byte[] keyData = key.getBytes("UTF-8");
        SecretKeySpec secret_key = new SecretKeySpec(keyData, "HmacSHA256");
        sha256_HMAC.init(secret_key);
        byte[] digestData = sha256_HMAC.doFinal(content.getBytes("UTF-8"));
        char[] digestHex = HexTable.DIGITS;
        char[] hexChar = new char[digestData.length << 1];
        int ii = 0;
        for (int i = 0; i < digestData.length; i++) {
            // The mask comes before the shift because bytes are signed; without it a negative
            // byte's sign bits would produce an index outside the 16-entry table.
            hexChar[ii++] = digestHex[(digestData[i] & 0xF0) >>> 4];
            hexChar[ii++] = digestHex[ digestData[i] & 0x0F];
        }
        return new String(hexChar);
    }

    /**
     * Reads its three collaborators from the shared BackplaneContext once, at construction, so a
     * validator keeps using those references even if the context's fields are later replaced.
     */
    public static final class LicenseValidator {

        public final IInternalBackplaneSettings backplaneSettings;
        public final SettingsRegistry keyValueStore;
        /**
         * Get the PlaybackCursor component
         */
        public final PlaybackCursor licenseComponent;

        public LicenseValidator() {
            BackplaneContext settings = CommonUtil.getSettings();
            this.backplaneSettings = settings.backplaneSettings;
            this.keyValueStore = settings.settingsRegistry;
            this.licenseComponent = settings.settingsDelegate;
        }


        /**
         * Reads a stored value of the form "<number>:<hash>". It returns the number only when the
         * hash equals the lowercase hex SHA-256 of the number written twice around a fixed salt. A
         * missing value, the wrong number of parts, a mismatch or an unparsable number all give
         * -1. BigInteger.toString(16) drops leading zeros, so a stored hash must be written
         * without them to match.
         */
        public final long getVerifiedId() {
            String sv = keyValueStore.get("ids");
            long verifiedId = -1;
            if (TextUtils.isEmpty(sv)) {
                return verifiedId;
            }
            String[] base = sv.split(":");
            if (base.length != 2) {
                return verifiedId;
            }
            String sourceString = base[0] + "briridor" + base[0];
            String verificationString = "0" ;
            try {
                MessageDigest mDigest = MessageDigest.getInstance("SHA-256");
                mDigest.reset();
                BigInteger digest = new BigInteger(1,mDigest.digest(sourceString.getBytes()));
                // If SHA-256 is unavailable the expected hash stays "0", which a real stored hash
                // won't equal, so the result is -1.
                verificationString = digest.toString(16);
            } catch (NoSuchAlgorithmException e) {
                CnCLogger.Log.e("Caught NoSuchAlgorithmException during ids validation");
            }
            if (!(base[1].equals(verificationString))) {
                return verifiedId;
            }
            try {
                verifiedId = Long.parseLong(base[0]);
            } catch(NumberFormatException e) {
                CnCLogger.Log.e("Caught NumberFormatException whilst retrieving ids");
            }
            return  verifiedId;
        }

        /**
         * Runs the checks in a fixed order, and the first failure decides the code: 4 missing
         * license or signature, 3 missing device id or secret, 1 signature mismatch, 2 error
         * computing it, 6 SDK version too new, 7 past the expiry date, 8 past the allowed days, 9
         * no verified id, 10 the cursor check failed, 5 malformed license JSON. Passing everything
         * returns 0.
         */
        public ValidationResult validateLicense() {
            ValidationResult result = new ValidationResult();

            // check values are present
            String license = backplaneSettings.getLicenseKey();
            String cred = backplaneSettings.getLicenseSignature();

            if (TextUtils.isEmpty(license) || TextUtils.isEmpty(cred)) {
                return result.setResultCode(4);
            }
            String deviceGuid = backplaneSettings.getDeviceId();
            String deviceSecret = backplaneSettings.getDeviceSecret();
            if (deviceGuid == null || deviceSecret == null) {
                return result.setResultCode(3);
            }

            try {
                // The expected signature is the hex HMAC-SHA256, keyed by the device secret, of
                // the no-wrap Base64 encoding of the license text followed by the device id. It
                // must match the stored signature exactly, including letter case.
                String check = CommonUtil.hmacSha256Hex(deviceSecret,Base64.encodeToString((license + deviceGuid).getBytes(),Base64.NO_WRAP));
                if (!check.equals(cred)) {
                    return result.setResultCode(1);
                }
            } catch (Exception e) {
                CnCLogger.Log.e(new StringBuilder("Caught ").append(e.getClass().getSimpleName()).append(" during license validation").toString());
                return result.setResultCode(2);
            }

            try {
                // The license itself is no-wrap Base64 of a JSON object. All three fields are read
                // with throwing getters, so any one missing gives code 5.
                byte[] raw = Base64.decode(license,Base64.NO_WRAP);
                JSONObject json = new JSONObject(new String(raw));
                String allowedMac = json.getString("max_sdk");
                long expiryDate = json.getLong("expire_date");
                long expiryDays = json.getLong("expire_days");
                // An allowed version of "0.0" skips the version check entirely.
                if(!allowedMac.equals("0.0")) {
                    String[] currentMacArray = DashConfig.releaseVersion.split("\\.");
                    String[] allowedMacArray = allowedMac.split("\\.");
                    if (allowedMacArray.length >= 1 && currentMacArray.length >= 1) {
                        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Has Major. allowed: " + allowedMacArray[0] + " current " + currentMacArray[0]);
                        }
                        if (allowedMacArray[0].compareTo(currentMacArray[0]) < 0) {
                            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("Allowed Major is Less");
                            }
                        } else if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Allowed Major OK");
                        }
                    }
                    if (allowedMacArray.length >= 2 && currentMacArray.length >= 2) {
                        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Has Minor. allowed: " + allowedMacArray[1] + " current " + currentMacArray[1]);
                        }
                        if (allowedMacArray[1].compareTo(currentMacArray[1]) < 0) {
                            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("Allowed Minor is Less");
                            }
                        } else if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Allowed Minor OK");
                        }
                    }
                    // Major and minor parts are compared as strings, and either allowed part
                    // sorting below the current one fails with code 6. For example, allowed "3.5"
                    // against current "3.7" has equal majors but "5" sorts below "7".
                    boolean majorLessThan = allowedMacArray.length >= 1 && currentMacArray.length >= 1 && (allowedMacArray[0].compareTo(currentMacArray[0]) < 0);
                    boolean minorLessThan = allowedMacArray.length >= 2 && currentMacArray.length >= 2 && (allowedMacArray[1].compareTo(currentMacArray[1]) < 0);
                    if (majorLessThan || minorLessThan) {
                        CnCLogger.Log.e("License sdk version failed " + allowedMac + " < " + DashConfig.releaseVersion);
                        return result.setResultCode(6);
                    }
                }

                if (licenseComponent.next().isPaused()) {
                    long now = licenseComponent.next().getLength();
                    // The current time comes from the license component and is compared directly
                    // with expire_date, so both must use the same unit. An expiry date of 0 or
                    // less turns this check off.
                    if (expiryDate > 0 && now > expiryDate) {
                        return result.setResultCode(7);
                    }
                    if (expiryDays > 0) {
                        // expire_days is scaled by 86,400 (60*60*24). With 30 days, a verified id
                        // of 1,000,000 and a current value of 3,600,000: 3,600,000 - 2,592,000 =
                        // 1,008,000, which is greater than 1,000,000, so the result is code 8.
                        long expiryLength = expiryDays * 60 * 60 * 24;
                        long verifiedId = getVerifiedId();
                        if (verifiedId >= 0) {
                            long trackedExpired = now - expiryLength;
                            if (trackedExpired > verifiedId) {
                                return result.setResultCode(8);
                            }
                        } else {
                            // A day limit needs a valid stored id to count from; when
                            // getVerifiedId gives -1 the license fails with code 9 rather than
                            // passing.
                            return result.setResultCode(9);
                        }
                    }
                } else {
                    return result.setResultCode(10);
                }


            } catch (JSONException e) {
                return result.setResultCode(5);
            }
            return result.setResultCode(0);
        }
    }

    /**
     * result and license are the same LicenseError object under two names. setResultCode keeps its
     * code equal to resultCode, and returns this so validateLicense can return in one statement.
     * Both stay -1 until a code is set.
     */
    public static final class ValidationResult {
        public int resultCode = -1;
        public final Common.LicenseError result = new Common.LicenseError();
        /** The result under the name the sync request reads it by. */
        public final Common.LicenseError license = result;

        public ValidationResult() {
            result.code = -1;
        }

        public ValidationResult setResultCode(int resultCode) {
            this.resultCode = resultCode;
            result.code = this.resultCode;
            return this;
        }

    }

    /**
     * Convert bytes to megabytes
     * @param sizeInBytes Number of bytes
     * @return Number of megabytes
     */
    public static double bytesToMb(double sizeInBytes) {
        // Negative inputs are sentinels. Anything that truncates to -1000 (for example -1000.7)
        // stays -1000.0, and every other negative becomes -1. Otherwise 5,242,880 bytes gives 5.0.
        if(sizeInBytes < 0) {
            if((int)sizeInBytes == -1000) {
                return -1000.0;
            } else {
                return -1;
            }
        } else {
            final double megabytesPerByte = 1.0 / (1024.0 * 1024.0);
            double inMb = sizeInBytes * megabytesPerByte;
            return inMb;
        }
    }

    /**
     * Convert megabytes to bytes
     * @param sizeInMb Size of media in megabytes
     * @return Size of media in bytes
     */
    public static long mbToBytes(long sizeInMb) {
        // Negative sizes map to -1. Otherwise 100 MB gives 104,857,600. Sizes above Long.MAX_VALUE
        // / 1,048,576 (about 8.8 million million MB) overflow and wrap.
        if(sizeInMb < 0) {
            return (long)(-1);
        } else {
            final long bytesPerMegabyte = (1024) * (1024);
            long inBytes = sizeInMb * bytesPerMegabyte;
            return inBytes;
        }
    }

    /**
     * Reads {"root":[{...},{...}]} and flattens every object in the array into one Bundle of
     * strings; a later object's key overwrites an earlier one. An empty root name falls back to a
     * fixed default key. Empty input, malformed JSON or a missing array gives null.
     */
    public static Bundle jsonToBundle(String jsonString, String root) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        if (TextUtils.isEmpty(root)) {
            root = "woop";
        }
        Bundle b = null;
        try {
            JSONObject rtObj = new JSONObject(jsonString);
            JSONArray j = rtObj.getJSONArray(root);
            Bundle parsed = new Bundle();
            for (int i = 0; i < j.length(); i++) {
                JSONObject jb = j.getJSONObject(i);
                for (Iterator<String> it = jb.keys(); it.hasNext(); ) {
                    String k = it.next();
                    String val = jb.optString(k);
                    // optString turns numbers and booleans into text and a JSON null into the text
                    // "null". That text in any letter case is stored as a null value, so the
                    // string "NULL" also comes back as null.
                    if(val != null && "null".equalsIgnoreCase(val))
                        val = null;
                    parsed.putString(k, val);
                }
            }
            b = parsed;
        } catch (JSONException e) {
            CnCLogger.Log.e(CommonUtil.class.getName(), "Invalid JSON object for conversion", e );
        }
        return b;
    }

    /**
     * Writes the format jsonToBundle reads, with each key in its own single-entry object and each
     * value as quoted toString text. A null value is written as "null" in quotes, which
     * jsonToBundle turns back into null. For example, a Bundle {a:1} under root "r" gives
     * {"r":[{"a":"1"}]}. A null or empty Bundle gives null.
     */
    public static String bundleToJsonString(Bundle b, String root) {
        if (TextUtils.isEmpty(root)) {
            root = "woop";
        }
        if ((b == null) || (b.isEmpty())) {
            return null;
        }
        Set<String> keys = b.keySet();
        StringBuilder builder = new StringBuilder();
        boolean atStart = true;
        if (!keys.isEmpty()) {
            builder.append("{\"" + root + "\":[");
        }
        for (String k : keys) {
            if (!atStart) {
                builder.append(",");
            }
            Object o = b.get(k);
            String ostr = (o!= null) ? o.toString() : null;
            builder.append("{\"").append(k).append("\":\"").append(ostr);
            builder.append("\"}");
            atStart = false;
        }
        if (builder.length() > 0) {
            builder.append("]}");
        }
        return builder.toString();
    }


    /**
     * Posts the runnable to the shared looper thread, starting it and waiting for its handler if needed.
     * @param runnable call
     */
    public static void postToLooper(Runnable runnable) {
        // When the handler isn't ready yet, the caller takes the thread's lock, makes sure the
        // thread is started, and waits on the handlerReady condition. run() signals that condition
        // under the same lock once the handler exists. Waiting releases the lock, so run() can
        // acquire it.
        final LooperThread thread = LooperThread.Holder.instance;
        if (thread.handler == null) {
            try {
                thread.lock.lock();
                thread.start();
                ((CnCReentrantLock.PredicateCondition) thread.handlerReady).await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                thread.lock.unlock();
            }
        }
        thread.handler.post(runnable);
    }


    public static final AtomicReference<String> licenseManagerNameCache = new AtomicReference<>("");
    public static final AtomicReference<Class<? extends ILicenseManager>> licenseManagerClass = new AtomicReference<Class<? extends ILicenseManager>>(null);
    public static final AtomicBoolean licenseManagerResolved = new AtomicBoolean(false);
    /**
     * State for getBackgroundProcessingManager: the empty string means no manifest name cached,
     * null means no class loaded, and the flag records that the lookup has been attempted.
     */
    public static final AtomicReference<String> backgroundManagerCache = new AtomicReference<String>("");
    public static final AtomicReference<Class<? extends IBackgroundProcessingManager>> backgroundManagerClass = new AtomicReference<Class<? extends IBackgroundProcessingManager>>(null);
    public static final AtomicBoolean backgroundManagerLookupDone = new AtomicBoolean(false);

    // Manifest meta-data keys naming the optional manager implementations
    public static String licenseManagerPackage = "com.briridor.virtuososdk.license.manager.impl";
    public static String backgroundManagerPackage = "com.briridor.virtuososdk.background.manager.impl";

    /**
     * Finds the receiver in the own package that implements VirtuosoServiceStarter.
     *
     * @return serviceStarterClass implementation
     */
    public static Class<? extends VirtuosoServiceStarter> findServiceStarterClass(Context context) {

        // Scans this package's manifest receivers in declared order, and the first class that
        // extends VirtuosoServiceStarter wins. Classes are loaded without initialisation. A
        // receiver whose class can't be loaded is skipped. The result is cached only when one was
        // found, because compareAndSet(null, null) leaves the reference null.
        if (serviceStarterClass.get() == null) {
            PackageManager pm = context.getPackageManager();
            ActivityInfo[] receivers;
            try {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
                if (CnCLogger.Log.shouldLog(CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Package name: " + info.packageName);
                    CnCLogger.Log.i("Context Package name: " + context.getPackageName());
                }
                receivers = info.receivers;
            } catch (PackageManager.NameNotFoundException e) {
                CnCLogger.Log.e("cannot find own package", e);
                // A failed package lookup gives an empty array, so the loop is skipped and the
                // method logs that no starter was found.
                receivers = new ActivityInfo[]{};
            }
            Class<? extends VirtuosoServiceStarter> clazz = null;
            for (ActivityInfo ai : receivers) {
                try {
                    Class<?> aClass = loadClassByName(context, ai.name);
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("checking %s ", ai.name);
                    }
                    if (aClass != null && VirtuosoServiceStarter.class.isAssignableFrom(aClass)) {
                        clazz = aClass.asSubclass(VirtuosoServiceStarter.class);
                        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Found ServiceStarter for %s handled ", ai.name);
                        }
                        break;
                    }
                } catch (final ClassNotFoundException ignored) {
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("ClassNotFoundException for %s handled ", ai.name);
                    }

                } catch (final NoClassDefFoundError ignored) {
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("NoClassDefFoundError for %s handled ", ai.name);
                    }
                }
            }
            if (clazz == null) {
                CnCLogger.Log.e("ServiceStarter Not Found");
            }
            serviceStarterClass.compareAndSet(null, clazz);
        }

        return serviceStarterClass.get();
    }

    public static void initCookieManager(Context context) {

        boolean checkDisabled = false;
        // The manifest switch is read once and cached as 1 (disabled) or 0 (enabled); when
        // disabled, this method never touches the default CookieHandler.
        if (cachedCookieDisabled == -1) {
            checkDisabled = true;
        }
        if (checkDisabled) {
            cachedCookieDisabled = CommonUtil.getManifestConfig().cookieManagerDisabled?1:0;
        }
        if (cachedCookieDisabled == 1) {
            // disabled
            return;
        }

        CookiePolicy policy = CookiePolicy.ACCEPT_ALL; // default
        try {
            // Installs a handler when this class has no manager yet or none is installed
            // process-wide. Once both are set, later calls change nothing.
            if ((cookieManager == null) || (CookieHandler.getDefault() == null)) {
                CookieHandler cm = CookieHandler.getDefault();
                CookieStore cs = null;
                if (cm != null) {
                    // do best efforts to inherit the cookie store to allow for storage in per client managers
                    if (cm instanceof java.net.CookieManager) {
                        // The old store is passed to ClientCookieManager only when the old handler
                        // is a java.net.CookieManager; any other handler type gives a null store.
                        cs = ((java.net.CookieManager)cm).getCookieStore();
                    } else {
                        CnCLogger.Log.w("Cannot extract cookie store from previous cookie manager as it is not derived from java.net.CookieManager");
                    }
                }
                Context applicationContext = appContext;
                String clientPackage = CommonUtil.getClientPackageName(applicationContext);
                ClientCookieManager instance = null;
                SoftReference<ClientCookieManager> instanceRef = ClientCookieManager.instanceRef;
                // The ClientCookieManager is held through a SoftReference, so an instance that
                // hasn't been garbage-collected is reused instead of built again with the current
                // store.
                if (instanceRef != null) {
                    instance = instanceRef.get();
                }
                if (instance == null) {
                    instance = new ClientCookieManager(applicationContext, clientPackage, cs);
                    ClientCookieManager.instanceRef = new SoftReference<>(instance);
                }
                cookieManager = instance;
                // if there was a pre-existing cookiemanager see if we can try to extract its policy
                if (cm instanceof CookieManager) {
                    try {
                        // The previous handler's policy is read by reflection from a field named
                        // policyCallback. If that fails the policy stays ACCEPT_ALL.
                        Field declaredField = cm.getClass().getDeclaredField("policyCallback");
                        declaredField.setAccessible(true);
                        policy = (CookiePolicy)declaredField.get(cm);
                    } catch (Exception e) {
                        CnCLogger.Log.w("Could not extract cookie policy from existing CookieManager");
                    }
                }
                CookieHandler.setDefault(new java.net.CookieManager(cookieManager, policy));
            }
        } catch (SecurityException e) {
            CnCLogger.Log.w("Cookies unavailable due to security exception");
        }
    }

    /**
     * Maps an internal asset status to the status code used by the public api.
     * @param status - A status understood by the internal model
     * @return - A general status understood by the public api model
     */
    public static int mapStatusCode(int status) {
        // Only internal status 7 has its own public code (27); every other status, known or not,
        // becomes 14.
        switch (status) {
            case 7:
                return 27;
            default:
                return 14;
        }
    }

    /**
     * Utility method to resolve HTTP Error code from the specified connection {@link HttpURLConnection}
     * @return error code
     */
    public static int resolveHttpErrorCode(HttpURLConnection conn) {
        // getResponseCode connects and reads the response if that hasn't happened yet. Only a 401
        // while the registration provider says a subscription is required maps to 7; every other
        // status, a null provider, or an I/O failure gives -1.
        try {
            if (conn.getResponseCode() == 401) {
                ISettings settings = getSettings().registrationProvider;
                if (settings != null && settings.isSubscriptionRequired()) {
                    return 7;
                }
            }
        } catch (IOException e) {
            // no further action needed, resolves to -1
        }

        return -1;

    }

    public static final class CnCLogLevel extends Level {
        /**
         * Each level wraps a java.util.logging value (FINEST 300, CONFIG 700, INFO 800, WARNING
         * 900, SEVERE 1000) and carries a priority of 2 to 7, the same numbers android.util.Log
         * uses for verbose through assert. ALWAYS sits one below OFF's Integer.MAX_VALUE.
         */
        public static final CnCLogLevel VERBOSE = new CnCLogLevel("VERBOSE", Level.FINEST.intValue(), 2);
        public static final CnCLogLevel DEBUG = new CnCLogLevel("DEBUG", Level.CONFIG.intValue(), 3);
        public static final CnCLogLevel INFO = new CnCLogLevel("INFO", Level.INFO.intValue(), 4);
        public static final CnCLogLevel WARN = new CnCLogLevel("WARN", Level.WARNING.intValue(), 5);
        public static final CnCLogLevel ERROR = new CnCLogLevel("ERROR", Level.SEVERE.intValue(), 6);
        public static final CnCLogLevel ASSERT = new CnCLogLevel("ASSERT", Level.SEVERE.intValue() + 100, 7);
        public static final CnCLogLevel ALWAYS = new CnCLogLevel("ALWAYS", 2147483646, 0);
        public static final CnCLogLevel OFF = new CnCLogLevel("OFF", Level.OFF.intValue(), 0);
        // the engine classes name the same levels in lower case or by their short names
        public static final CnCLogLevel verbose = VERBOSE, f = VERBOSE, debug = DEBUG, g = DEBUG, info = INFO, h = INFO;
        public static final CnCLogLevel warn = WARN, warning = WARN, WARNING = WARN, error = ERROR;
        /**
         * transient, so a serialized level doesn't keep its priority.
         */
        public transient int priority = 0;

        public CnCLogLevel(String name, int value, int priority) {
            super(name, value);
            this.priority = priority;
        }

        /**
         * Returns the lowest level whose value is at least the given value.
         */
        public static final CnCLogLevel levelForValue(int value) {
            // The thresholds are checked in ascending order. For example, 500 (FINE) gives DEBUG,
            // 850 gives WARN and 1050 gives ASSERT. Values from 1101 up to Integer.MAX_VALUE - 1
            // give ALWAYS, and only exactly Integer.MAX_VALUE gives OFF.
            if (value <= CnCLogLevel.VERBOSE.intValue()) {
                return CnCLogLevel.VERBOSE;
            }
            if (value <= CnCLogLevel.DEBUG.intValue()) {
                return CnCLogLevel.DEBUG;
            }
            if (value <= CnCLogLevel.INFO.intValue()) {
                return CnCLogLevel.INFO;
            }
            if (value <= CnCLogLevel.WARN.intValue()) {
                return CnCLogLevel.WARN;
            }
            if (value <= CnCLogLevel.ERROR.intValue()) {
                return CnCLogLevel.ERROR;
            }
            if (value <= CnCLogLevel.ASSERT.intValue()) {
                return CnCLogLevel.ASSERT;
            }
            if (value == CnCLogLevel.OFF.intValue()) {
                return CnCLogLevel.OFF;
            }
            return CnCLogLevel.ALWAYS;
        }
    }

    /**
     * Background thread running a looper that serves the shared handler.
     */
    public static class LooperThread extends Thread {
        /**
         * Stays null until run() has prepared the looper. It is written under lock, and waiters in
         * postToLooper are signalled at the same time.
         */
        public Handler handler;
        public final AtomicBoolean started = new AtomicBoolean(false);
        public CnCReentrantLock lock;
        /**
         * The lock and the condition are created together so the condition belongs to this lock.
         * The predicate receives this thread so it can check the handler.
         */
        public CnCReentrantLock.PredicateCondition handlerReady = (lock = new CnCReentrantLock()).newPredicateCondition(new HandlerReadyPredicate(this));

        /**
         * The constructor is private, so Holder.instance is the only LooperThread there is.
         */
        private LooperThread() {
        }

        @Override
        public void run() {
            try {
                // The looper must exist before the Handler is built, so the Handler binds to this
                // thread's message queue and not to another thread's.
                Looper.prepare();
                try {
                    lock.lock();
                    handler = new Handler();
                } finally {
                    ((CnCReentrantLock.PredicateCondition) handlerReady).condition.signalAll();
                    lock.unlock();
                }
                // Blocks serving posted work until the looper quits. A throwable escaping from
                // posted work ends the loop, gets logged, and ends the thread.
                Looper.loop();
            } catch (Throwable e) {
                CnCLogger.Log.e("Looper died", e);
            }
            if (CnCLogger.Log.shouldLog(CnCLogLevel.VERBOSE)) {
                CnCLogger.Log.v("Looper finished");
            }
        }

        @Override
        public synchronized void start() {
            // started flips to true only once, so calls after the first do nothing instead of the
            // second Thread.start throwing IllegalThreadStateException.
            if (started.compareAndSet(false, true)) {
                super.start();
            }
        }

        public static class Holder {
            /**
             * The instance is created when Holder is first used, which happens at CommonUtil's
             * class initialisation through handlerThread.
             */
            public static final LooperThread instance = new LooperThread();
        }
    }
}
