package app.monitor;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Shared view of the storage the engine writes to: the external files area, or an absolute root
 * set by the caller.
 */
public final class StorageMonitor {
    public static final StorageMonitor instance = new StorageMonitor();

    public String rootPath;
    public boolean useDefaultRoot = true;
    public String state = Environment.MEDIA_UNMOUNTED;

    public static StorageMonitor getInstance() {
        return instance;
    }

    /**
     * Reads the mount state of the root again.
     */
    public synchronized void updateState() {
        if (!useDefaultRoot && rootPath != null) {
            state = Environment.getExternalStorageState(new File(rootPath));
        } else {
            state = Environment.getExternalStorageState();
        }
    }

    public synchronized boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public boolean isWritable(Context context) {
        File dir = !useDefaultRoot && rootPath != null ? new File(rootPath) : context.getExternalFilesDir(null);
        return dir != null && (dir.exists() ? dir.canWrite() : dir.mkdirs());
    }

    public boolean isStorageAvailable() {
        return isMounted();
    }

    /**
     * Updates the state and tells whether the storage is mounted and writable.
     */
    public boolean checkStorage(Context context) {
        updateState();
        return isMounted() && context != null && isWritable(context);
    }
}
