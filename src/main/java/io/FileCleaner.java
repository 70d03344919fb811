package io;

import app.download.api.EngineSettings;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;

/**
 * Task that deletes files below a directory.
 */
public class FileCleaner extends BaseTask {

    public FileCleaner(boolean recursive, EngineSettings config) {
        this.recursive = recursive;
        this.config = config;
    }

    // deletes the contents of a directory, descending into subdirectories
    public final void deleteRecursively(File file) {
        // listFiles returns null for a non-directory or on an I/O error, and then nothing is
        // deleted.
        File[] fileArr = file.listFiles();
        if (fileArr == null)
            return;
        for (int i = 0; i < fileArr.length; i++) {
            String filePath = fileArr[i].getPath();
            // Children are emptied before their directory is deleted, because File.delete fails on
            // a non-empty directory. The given directory itself is kept.
            if (fileArr[i].isDirectory()) {
                deleteRecursively(fileArr[i]);
            }

            if (!fileArr[i].delete())
                CnCLogger.Log.w("File deletion failed for: " + filePath);
            else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                CnCLogger.Log.i("File deletion succeeded for: " + filePath);
        }
    }

    public final boolean recursive;
    public final EngineSettings config;
    /** The content provider's authority the cleaned assets belong to. */
    public String authority;

    /** Deletes the directory's contents (the directory itself is kept). */
    public final void deleteDirectory(File directory) {
        deleteRecursively(directory);
    }
}
