package app.download.ui;

import android.os.Handler;
import android.os.Looper;

import br.com.jalvenex.data.downloadtogo.DownloadingProcess;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.Observers;

/**
 * Observer for asset queues from downloads
 */
public final class AssetQueueObserver implements Observers.IQueueObserver {
    public final AssetQueueCallback assetQueueCallback;
    public final String assetIdFilter;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /** Reports every asset (no filter). */
    public AssetQueueObserver(AssetQueueCallback assetQueueCallback) {
        this(assetQueueCallback, null, 0);
    }

    // Default-argument constructor: the filter is always left unset.
    public AssetQueueObserver(AssetQueueCallback assetQueueCallback, String assetIdFilter, int defaultsMask) {
        this.assetQueueCallback = assetQueueCallback;
        // A null filter makes handleAssetUpdate report every asset; the filter argument and
        // defaultsMask have no effect here.
        this.assetIdFilter = null;
    }

    /**
     * All four identifier notifications share one handler, so each one reports whatever state the
     * asset is in at that moment.
     */
    @Override
    public void onDownloadStart(IIdentifier aAsset) {
        onMainThread(aAsset);
    }

    @Override
    public void onDownloadUpdate(IIdentifier aAsset) {
        onMainThread(aAsset);
    }

    @Override
    public void onDownloadComplete(IIdentifier aAsset) {
        onMainThread(aAsset);
    }

    @Override
    public void onDownloadStopped(IIdentifier aAsset) {
        onMainThread(aAsset);
    }

    /** The engine calls its observers on its message thread; the callbacks set screen state. */
    private void onMainThread(IIdentifier aAsset) {
        mainThread.post(() -> handleAssetUpdate(aAsset));
    }

    public final void handleAssetUpdate(IIdentifier aAsset) {
        // Assumes every identifier delivered is a segmented asset; any other kind throws
        // ClassCastException here.
        IAsset asset = (ISegmentedAsset) aAsset;
        // An empty id drops the update silently; a null id would throw on length().
        String localAssetId = asset.getAssetId();
        // Check if the asset id is valid
        if (localAssetId.length() > 0) {
            String assetIdFilter = this.assetIdFilter;
            // Check if we got a filter for the asset id and it matches the current one
            if (assetIdFilter == null || assetIdFilter.equals(localAssetId)) {
                // Multiplied by 100 and truncated toward zero, so 0.456 gives 45. It is computed
                // for every state but only sent for state 2.
                int progress = (int) (asset.getDownloadProgress() * 100.0);
                // Send the callback that matches the asset's state code
                switch (asset.getDownloadStatus()) {
                    case -3:
                    case -2:
                    case 1:
                        assetQueueCallback.onAssetFinished(asset.getAssetId());
                        break;
                    case 2:
                        assetQueueCallback.onAssetProgress(progress, asset.getAssetId());
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 12:
                    case 15:
                    case 16:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                        // All these codes collapse into the generic ERROR; only 13, 14 and 17
                        // report a specific denial reason.
                        assetQueueCallback.onAssetError(asset.getAssetId(), DownloadingProcess.ERROR);
                        break;
                    case 10:
                        assetQueueCallback.onAssetCancelled(asset.getAssetId());
                        break;
                    case 11:
                        assetQueueCallback.onAssetPaused(asset.getAssetId());
                        break;
                    case 13:
                        assetQueueCallback.onAssetError(asset.getAssetId(), DownloadingProcess.DENIED_ACCOUNT);
                        break;
                    case 14:
                        assetQueueCallback.onAssetError(asset.getAssetId(), DownloadingProcess.DENIED_ASSET);
                        break;
                    case 17:
                        assetQueueCallback.onAssetError(asset.getAssetId(), DownloadingProcess.DENIED_COPIES);
                        break;
                    // Any state code not listed here is dropped without a callback.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * @param assetQueueCallback Callback for the asset queue
     * @param assetIdFilter Asset id for filtering the updates for the asset we are interested
     */
    public AssetQueueObserver(AssetQueueCallback assetQueueCallback, String assetIdFilter) {
        this.assetQueueCallback = assetQueueCallback;
        this.assetIdFilter = assetIdFilter;
    }

    /**
     * Asset-id and no-argument queue notifications are ignored; only the four identifier ones
     * reach handleAssetUpdate.
     */
    @Override
    public void onManifestParseFailed(String mAssetId) {
        // Do nothing
    }

    @Override
    public void onQueueChanged() {
        // Do nothing
    }

    /**
     * Interface for asset queue callback
     */
    public interface AssetQueueCallback {
        void onAssetError(String assetId, DownloadingProcess error);

        void onAssetFinished(String assetId);

        void onAssetPaused(String assetId);

        void onAssetProgress(int progress, String assetId);

        void onAssetCancelled(String assetId);
    }
}
