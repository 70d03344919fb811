package app.asset.parsing;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;

import app.asset.parsing.DeletionManager.DeletionRecord;

/**
 * One deletion pass of the DeletionManager: a thread that removes each record's files from disk
 * (the asset's file or folder, recursively) and reports each record to the callback, then calls
 * onComplete. Result codes: 1 deleted, 2 nothing was on disk, 3 the record has no path,
 * 4 the files could not all be deleted (the manager asks for a new pass).
 */
public class DownloadEventSink extends Thread {
    public final PlaylistCallback callback;
    public DeletionRecord[] records;

    public DownloadEventSink(PlaylistCallback callback) {
        super("VirtuosoDeletion");
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            DeletionRecord[] work = records == null ? new DeletionRecord[0] : records;
            for (DeletionRecord record : work) {
                int result;
                try {
                    result = delete(record);
                } catch (Exception e) {
                    CnCLogger.Log.w("Deleting files of " + record.id + " failed", e);
                    result = 4;
                }
                callback.onResult(result, record);
            }
        } finally {
            callback.onComplete();
        }
    }

    public static int delete(DeletionRecord record) {
        if (record == null) {
            return 0;
        }
        if (record.filePath == null || record.filePath.length() == 0 || "null".equals(record.filePath)) {
            return 3;
        }
        File target = new File(record.filePath);
        if (!target.exists()) {
            return 2;
        }
        boolean ok = deleteRecursive(target);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("Deleted " + record.filePath + ": " + ok);
        }
        return ok ? 1 : 4;
    }

    public static boolean deleteRecursive(File file) {
        boolean ok = true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                ok &= deleteRecursive(child);
            }
        }
        return file.delete() && ok;
    }
}
