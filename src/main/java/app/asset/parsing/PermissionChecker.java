/*
 * Computes an int permission code for a stored asset: 1 when every check passes, otherwise the
 * code of the first check that fails. checkAssetPermission loads the asset, handles the missing
 * and auto-download cases, and passes the asset's values to checkPermission. checkPermission runs
 * the start, expiry, session and disk checks in that order. computeExpiry is a separate static
 * helper that finds the earliest expiry time.
 */
package app.asset.parsing;

import android.text.TextUtils;

import com.briridor.virtuososdk.client.IFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;

import app.hls.playlist.HttpUtil;
import app.download.api.EngineSettings;
import app.download.api.PlaybackCursor;
import app.download.api.SegmentedAssetManager;
import inject.BackplaneContext;

public class PermissionChecker {

    public final PlaybackCursor clock;
    public final IInternalBackplaneSettings backplaneSettings;
    public final EngineSettings storage;

    /**
     * Takes the clock, backplane settings and storage provider from the global settings once, at
     * construction.
     */
    public PermissionChecker() {
        BackplaneContext settings = CommonUtil.getSettings();
        this.backplaneSettings = settings.backplaneSettingsSingleton;
        this.storage = settings.osProvider;
        this.clock = settings.settingsDelegate;
    }

    /**
     * Checks run in a fixed order and the first failure wins, so an asset that has expired and
     * also has a missing folder returns 4, not 7.
     */
    public int checkPermission(long softExpiryDuration, long hardExpiryDuration, long startDate, long expiryDate, long downloadDate,
                    long playDate, double downloadSize, String folderPath) {

        // Update clock before checking expiry
        clock.next();

        // Start window
        boolean isActive = clock.getLength() >= startDate;
        // Returns 3 when the clock is before startDate; for example, startDate 2000 with the clock
        // at 1500 fails here.
        if (!isActive) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.h)) {
                CnCLogger.Log.i("PermissionManager: DENIED: before start window");
            }
            return 3;
        }

        // Expiry window
        long now = clock.getLength();
        boolean currentTimeInExpiryWindow = now >= startDate && now <= expiryDate;
        if (!currentTimeInExpiryWindow) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.h)) {
                CnCLogger.Log.i("PermissionManager: DENIED:  expiry after end window");
            }
            return 4;
        }

        // Soft expiry check
        boolean isSoftExpired = softExpiryDuration != -1L &&
                softExpiryDuration != Long.MAX_VALUE &&
                downloadDate != 0L &&
                clock.getLength() >= downloadDate + softExpiryDuration;
        // A duration of -1 or Long.MAX_VALUE, or a downloadDate of 0, turns this check off. For
        // example, downloadDate 1000 with duration 500 and the clock at 1600 gives 1600 >= 1500,
        // so the result is 4.
        if (isSoftExpired) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.h)) {
                CnCLogger.Log.i("PermissionManager: DENIED:  expiry after download");
            }
            return 4;
        }

        // Hard expiry check
        boolean isHardExpired = hardExpiryDuration != -1L &&
                hardExpiryDuration != Long.MAX_VALUE &&
                playDate != 0L &&
                clock.getLength() >= playDate + hardExpiryDuration;
        if (isHardExpired) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.h)) {
                CnCLogger.Log.i("PermissionManager: DENIED:  expiry after play");
            }
            return 4;
        }

        // Session validity check
        if (!backplaneSettings.c()) {
            // Only this result decides whether 2 is returned; the value of i0 just picks which log
            // line is written.
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.h)) {
                int sessionStatus = backplaneSettings.i0();
                if (sessionStatus == 2) {
                    CnCLogger.Log.i("PermissionManager: DENIED: Session invalid - expired");
                } else {
                    CnCLogger.Log.i("PermissionManager: DENIED: Session invalid");
                }
            }
            return 2;
        }

        // A -1 from resolveDownloadSize skips this check. A missing path gives 7, and a directory
        // always passes. A plain file passes only if HttpUtil.fitsWithin accepts its length,
        // otherwise the result is 8.
        if (downloadSize > 0 && !TextUtils.isEmpty(folderPath)) {
            File folder = new File(folderPath);
            if (!folder.exists()) {
                return 7;
            }

            // Compare size on the disk to the reported download size.
            double assetSize = folder.length();
            boolean fits = folder.isDirectory() || HttpUtil.fitsWithin(assetSize, downloadSize);
            if (!fits) {
                return 8;
            }

        }

        return 1;
    }

    /**
     * Returns 7 when no asset is stored under the id, and 5 when shouldAutoDownload accepts the
     * asset and T0() is non-zero, both before any time check.
     */
    public int checkAssetPermission(String assetId) {
        SegmentedAssetManager holder = CommonUtil.getSettings().settingsProvider;

        IEngVAsset asset = (IEngVAsset) holder.get(assetId);

        if (asset == null) {
            return 7;
        }

        boolean eligible = CommonUtil.shouldAutoDownload(asset, backplaneSettings, storage);

        if (eligible && asset.T0() != 0) {
            return 5;
        }

        double expectedSize = resolveDownloadSize(asset.getDownloadStatus(), asset.getTotalSize(), asset.getContentLength());

        // Assets that are not IFile get an empty path, so checkPermission skips the disk check.
        String folderPath = asset instanceof IFile ? ((IFile) asset).getLocalFolder() : "";

        return checkPermission(asset.L1(), asset.D0(),
                asset.W2(), asset.O1(), asset.Q(),
                asset.L2(), expectedSize, folderPath);
    }

    /**
     * A duration counts here only when it is positive. For example, soft 100 from downloadDate 500
     * gives 600 and hard 50 from playDate 520 gives 570; expiryDate 1000 is later, so 570 is
     * returned.
     */
    public static long computeExpiry(long softExpiryDuration, long hardExpiryDuration, long expiryDate,
                                     long downloadDate, long playDate) {

        // Soft expiry date
        long softExpiryDate = softExpiryDuration > 0 &&
                softExpiryDuration != Long.MAX_VALUE &&
                downloadDate != 0L ?
                (downloadDate + softExpiryDuration) : Long.MAX_VALUE;

        // Hard expiry date
        long hardExpiryDate = hardExpiryDuration > 0 &&
                hardExpiryDuration != Long.MAX_VALUE &&
                playDate != 0L ?
                (playDate + hardExpiryDuration) : Long.MAX_VALUE;

        // Safely choose the earliest soft / hard expiry date
        long minExpiryDate = Long.MAX_VALUE;
        if (softExpiryDate < minExpiryDate) minExpiryDate = softExpiryDate;
        if (hardExpiryDate < minExpiryDate) minExpiryDate = hardExpiryDate;

        // Use expiryDate if it is set and earlier
        if (expiryDate > 0 && expiryDate < minExpiryDate) minExpiryDate = expiryDate;

        return minExpiryDate;
    }

    /**
     * Resolves the download size to use in the permission check.
     * Only applies when the code is 10: the first size if positive, otherwise the second.
     *
     * @return Size of the asset to use in the permission check, or -1
     */
    public double resolveDownloadSize(int error, double downloadRatio, double downloadSpeed) {
        // For example, error 10 with sizes 0 and 2048 yields 2048, while any other error yields
        // -1.
        double size = -1;
        if (error == 10) {
            size = downloadRatio > 0 ? downloadRatio : downloadSpeed;
        }
        return size;
    }

    /** The permission of the asset with this uuid (see checkAssetPermission). */
    public int check(String uuid) {
        return checkAssetPermission(uuid);
    }
}
