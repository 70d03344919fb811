/*
 * Callbacks for download reporting: typed updates with a payload, HLS progress bundles, quota
 * bundles and saved file state.
 */
package app.download;

import android.os.Bundle;
import android.os.Parcelable;

public interface DownloadListener {

    void downloadUpdate(DownloadItem file, int type, Parcelable data);
    
    void hlsProgressUpdate(
        DownloadItem file,
        Bundle update,
        boolean forward
    );
    
    void quotaUpdate(
        DownloadItem file,
        Bundle update
    );
    
    void saveFileState(
        DownloadItem file,
        Bundle state,
        boolean forward
    );
    }
