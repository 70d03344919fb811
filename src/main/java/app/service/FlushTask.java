/*
 * Wipes every stored asset: it notifies a flush start, deletes asset rows and root records through
 * the provider, calls the license manager, optionally removes switch data, deletes the download
 * directory and then notifies completion. deleteSwitch selects assets/switch_delete over
 * assets/delete and adds the two switch deletes. It runs on the thread that ContentAssetStore
 * starts for reset or setSuspended.
 */
package app.service;

import android.net.Uri;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.drm.LicenseManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;

import app.download.api.EngineSettings;
import app.vending.AssetConverter;
import io.FileCleaner;

public class FlushTask implements Runnable {

    /**
     * Set from the argument of ContentAssetStore.setSuspended; reset passes false.
     */
    public final boolean deleteSwitch;
    public final ContentAssetStore store;

    public FlushTask(ContentAssetStore store, boolean reqSwitch)
    {
        this.store = store;
        deleteSwitch = reqSwitch;
    }

    @Override
    public void run() {
        // Notify observers that a flush is starting
        StringBuilder uriBuilder = new StringBuilder("content://").append(store.authority).append("/downloads/flush");
        // The start notice goes out before any delete, and flush_complete only after the directory
        // is removed, so observers see both ends of the whole flush.
        store.context.getContentResolver().notifyChange(Uri.parse(uriBuilder.toString()), null);

        EngineSettings config = this.store.config;
        FileCleaner cleaner = new FileCleaner(deleteSwitch, config);
        cleaner.context = store.context.getApplicationContext();
        cleaner.authority = store.authority;
        Uri deleteUri = Uri.parse("content://" + cleaner.authority + (deleteSwitch ? "/assets/switch_delete" : "/assets/delete"));
        int removedAssets = cleaner.context.getContentResolver().delete(deleteUri, null, null);
        CnCLogger logger = CnCLogger.Log;
        CommonUtil.CnCLogLevel level = CommonUtil.CnCLogLevel.DEBUG;
        if (logger.shouldLog(level)) {
            logger.d("Removed assets from db: " + removedAssets);
        }
        int removedRoots = cleaner.context.getContentResolver().delete(AssetConverter.rootRecordsUri(cleaner.authority), null, null);
        if (logger.shouldLog(level)) {
            logger.d("Removed root records from db: " + removedRoots);
        }
        LicenseManager.r(cleaner.context).h(cleaner.context);
        if (deleteSwitch) {
            cleaner.context.getContentResolver().delete(AssetConverter.switchDataUri(cleaner.authority), null, null);
            cleaner.context.getContentResolver().delete(AssetConverter.switchStateUri(cleaner.authority), null, null);
        }
        // An empty media path skips file deletion; a path that is missing or is not a directory is
        // only logged.
        String rootPath = CommonUtil.StorageHelper.getMediaPath(cleaner.context, config.getDownloadDirectory(), config.getDownloadSubdirectory());
        if (!TextUtils.isEmpty(rootPath)) {
            File root = new File(rootPath);
            if (!root.exists()) {
                logger.w("File deletion failed for: " + rootPath);
            } else if (!root.isDirectory()) {
                logger.w("Not the root directory: " + rootPath);
            } else {
                cleaner.deleteDirectory(root);
            }
        }

        // Notify observers that the flush finished
        uriBuilder = new StringBuilder("content://").append(store.authority).append("/downloads/flush_complete");
        store.context.getContentResolver().notifyChange(Uri.parse(uriBuilder.toString()), null);
    }
}
