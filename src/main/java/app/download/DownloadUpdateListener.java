/*
 * Receives typed download updates with a parcelable payload.
 */
package app.download;

import android.os.Parcelable;

public interface DownloadUpdateListener {
    
    void downloadUpdate(DownloadItem file, int type, Parcelable data);
    }
