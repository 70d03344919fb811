/*
 * Binds one asset to the DownloadManager that owns it and the DownloadThread reporting on it;
 * implementing TaskCallbackMarker lets an instance be typed as that executor's callback marker.
 */
package app.download;

import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;

import app.download.api.executor.DependencyThreadPoolExecutor;

public class AssetBinding implements DependencyThreadPoolExecutor.TaskCallbackMarker {
    public final IEngVAsset asset;
    public final DownloadManager owner;
    public final DownloadManager.DownloadThread listener;

    public AssetBinding(final DownloadManager owner,
                        final IEngVAsset asset, final DownloadManager.DownloadThread listener) {
        this.owner = owner;
        this.asset = asset;
        this.listener = listener;
    }
}
