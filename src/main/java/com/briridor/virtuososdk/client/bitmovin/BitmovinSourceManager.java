/*
 * Sets up offline playback support for one segmented asset. For a DRM-protected asset that has a
 * license and a scheme UUID, the constructor opens a MediaDrm for that scheme and takes the first
 * stored key set. verifyDrmKeys then restores those keys, records their status in
 * licenseProperties, and decides whether to call asset.prepare(). The class also creates the base
 * storage folder. A FileObserver deletes each file that is closed after writing in watchedFolder,
 * and stopAndRelease tears down that watch and any pending retries.
 */
package com.briridor.virtuososdk.client.bitmovin;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.FileObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bitmovin.player.offline.OfflineSourceItem;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.drm.ILicenseManager;
import com.briridor.virtuososdk.client.drm.LicenseManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BitmovinSourceManager
{
    public final ISegmentedAsset asset;
    public final Context context;

    public ILicenseManager licenseManager = null;

    public MediaDrm mediaDrm;
    public byte[] keySetId;

    /**
     * Set when the restored keys fail the license check.
     */
    public boolean keysInvalid = false;
    /**
     * Holds the three key-status entries copied by storeLicenseStatus plus "loadedAt", all as
     * strings; values are parsed back with getLongProperty.
     */
    public final Map<String,String> licenseProperties;

    public String basePath;
    public OfflineSourceItem offlineSourceItem;

    public File cacheDir = null;
    public String watchedFolder = null;
    public FileObserver folderObserver = null;
    /**
     * Created lazily on the main looper by startFolderWatch, only to schedule retries while the
     * watched folder does not exist yet.
     */
    public Handler handler;

    public BitmovinSourceManager(Context context, ISegmentedAsset asset) {
        this.context = context.getApplicationContext();
        this.asset = asset;
        licenseProperties = new HashMap<>();
        if (asset.isDrmProtected() && asset.hasDrmLicense()) {
            if (!TextUtils.isEmpty(asset.getDrmSchemeUuid())) {
                licenseManager = LicenseManager.getLicenseManager(this.context).withAsset(asset);
                try {
                    mediaDrm = new MediaDrm(UUID.fromString(asset.getDrmSchemeUuid()));
                    List<byte[]> keys = licenseManager.getKeys(context.getApplicationContext());
                    // Only the first key set is used; with none stored, keySetId stays null and
                    // verifyDrmKeys skips the DRM check.
                    if (keys.size() != 0) {
                        keySetId = keys.get(0);
                    } else {
                        keySetId = null;
                    }
                } catch (UnsupportedSchemeException e) {
                    // keySetId is assigned only after MediaDrm is created, so when the scheme is
                    // unsupported it stays null and mediaDrm is never touched later.
                    CnCLogger.Log.error("Cannot playback DRM content on this device, DRM scheme is not supported");
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        File f = CommonUtil.StorageHelper.getRootStorageDir(this.context, "bitmovin", false, "virtuoso");
        // If no root storage dir is returned, the prefix is empty and basePath becomes "/bm/".
        sb.append(f != null ? f.getAbsolutePath() : "").append("/bm/");
        basePath = sb.toString();
        File base = new File(basePath);
        if (!base.exists()) {
            // The result of mkdirs is not checked.
            base.mkdirs();
        }
    }

    /**
     * When keySetId is null, prepared stays true and the asset is prepared without a DRM check. An
     * exception leaves prepared false and keysInvalid false, so prepare() is skipped. The MediaDrm
     * is released in every keyed case.
     */
    public final void verifyDrmKeys() {
        boolean prepared = true;
        keysInvalid = false;
        if (keySetId != null) {
            try {
                prepared = false;
                byte[] offlineSession = mediaDrm.openSession();
                mediaDrm.restoreKeys(offlineSession, keySetId);
                // Stamps the load time before the status is stored, so isLicenseValid measures
                // elapsed time from this restore.
                markLoadTime();
                storeLicenseStatus(mediaDrm.queryKeyStatus(offlineSession));
                prepared = isLicenseValid();
                if (!prepared) {
                    keysInvalid = true;
                }
            } catch (Exception e) {
                CnCLogger.Log.warning("Could not open keyset to check DRM validity");
            }
            finally {
                mediaDrm.release();
            }
        }
        if (prepared) {
            asset.prepare();
        }
    }

    public void storeLicenseStatus(Map<String,String> licenseStatus) {
        // Keys missing from the status map are stored with null values, which getLongProperty
        // treats as absent.
        licenseProperties.put("RenewAllowed", licenseStatus.get("RenewAllowed"));
        licenseProperties.put("LicenseDurationRemaining", licenseStatus.get("LicenseDurationRemaining"));
        licenseProperties.put("PlaybackDurationRemaining", licenseStatus.get("PlaybackDurationRemaining"));
    }

    /**
     * Children are deleted before their directory, since a directory must be empty to delete;
     * delete results are ignored.
     */
    public final void deleteRecursively(File f) {
        if (f.isDirectory()) {
            for (File c : f.listFiles()) {
                deleteRecursively(c);
            }
        }
        f.delete();
    }

    /**
     * Returns def when the property is missing, empty or not a valid long, e.g. "abc" gives def.
     */
    public final long getLongProperty(String propName, long def) {
        long ret = def;
        String s = licenseProperties.get(propName);
        if (!TextUtils.isEmpty(s)) {
            try {
                ret = Long.valueOf(s);
            } catch (Exception e) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.debug("Exception during conversion of Long, returning default value.");
                }
            }
        }
        return ret;
    }

    public void markLoadTime() {
        // Seconds since boot, the same clock and unit isLicenseValid compares against.
        licenseProperties.put("loadedAt", "" + (SystemClock.elapsedRealtime() / 1000));
    }

    /**
     * Returns true only when RenewAllowed is "true" (any case) and a remaining duration runs out.
     * That happens when it is already <= 0, or when it is no longer positive after subtracting the
     * seconds since loadedAt plus min(license duration, 180). Missing durations count as
     * Long.MAX_VALUE.
     */
    public boolean isLicenseValid() {
        String renew = licenseProperties.get("RenewAllowed");
        boolean invalid = TextUtils.isEmpty(renew) ? false : renew.equalsIgnoreCase("true");
        if (invalid) {
            invalid = getLongProperty("LicenseDurationRemaining", Long.MAX_VALUE) <= 0 ||
                    getLongProperty("PlaybackDurationRemaining", Long.MAX_VALUE) <= 0;
            if (!invalid) {
                long currentSeconds = SystemClock.elapsedRealtime() / 1000;
                long ld = getLongProperty("LicenseDurationRemaining", Long.MAX_VALUE);
                long pb = getLongProperty("PlaybackDurationRemaining", Long.MAX_VALUE);
                long loadedAt = getLongProperty("loadedAt", currentSeconds);
                long timePassed = currentSeconds - loadedAt;
                // Example: ld=600, pb=300, loaded just now gives timePassed=180; 420 and 120 are
                // both > 0, so the result is false. With ld=100, timePassed=100 and 100-100=0, so
                // the result is true.
                timePassed = timePassed + Math.min(ld, 3 * 60);
                invalid = ld -timePassed <= 0 || pb - timePassed <= 0;
            }
        }
        return invalid;
    }

    /**
     * Needs offlineSourceItem and watchedFolder set and no observer yet; otherwise it does
     * nothing, which also ends the retry loop.
     */
    public void startFolderWatch() {
        if (offlineSourceItem != null &&
                folderObserver == null &&
                watchedFolder != null) {
             File f = new File(watchedFolder);
             if (f.exists()) {
                 if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                     CnCLogger.Log.debug("Creating file observer");
                 }
                 folderObserver = new FileObserver(watchedFolder, FileObserver.CLOSE_WRITE) {
                     @Override
                     public void onEvent(int event, String path) {
                         try {
                             if (path != null) {
                                 // The event path is relative to the watched folder, so it is
                                 // joined to watchedFolder before deleting.
                                 if (!new File(watchedFolder + "/" + path).delete()) {
                                     CnCLogger.Log.warning("Could not delete");
                                 }
                             }
                         } catch (SecurityException e) {
                             CnCLogger.Log.warning("Security exception deleting cache file");
                         } catch (NullPointerException e) {
                             // ignored
                         }
                     }
                 };
                 folderObserver.startWatching();
             } else {
                 CnCLogger.Log.warning("Not monitoring folder, not yet created");
                 if (handler == null) {
                     handler = new Handler(context.getMainLooper());
                 }
                 try {
                     // Retries every 500 ms until the folder exists; stopAndRelease cancels
                     // pending retries.
                     handler.postDelayed(new Runnable() {
                         @Override
                         public void run() {
                             startFolderWatch();
                         }
                     }, 500);
                 } catch (Exception e) {
                     // ignored
                 }
             }
        }
    }

    public synchronized void stopAndRelease()
    {
        if (handler != null) {
            // A null token removes every pending callback on this handler, including queued
            // folder-watch retries.
            handler.removeCallbacksAndMessages(null);
        }
        if (folderObserver != null) {
            folderObserver.stopWatching();
            folderObserver = null;
        }
    }
}
