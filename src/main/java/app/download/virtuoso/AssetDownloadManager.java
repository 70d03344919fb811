package app.download.virtuoso;

import br.com.jalvenex.data.downloadtogo.DownloadingProcess;
import br.com.jalvenex.data.downloadtogo.model.AssetItem;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.Observers;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Our primary interface to the Briridor SDK.
 */
public interface AssetDownloadManager {

    /**
     * Whether the manager is ready.
     */
    public abstract boolean isReady();

    /**
     * Whether the device's storage has room left for downloads.
     */
    public abstract boolean hasStorageSpace();
    
    /**
     * Register an observer for SDK events.
     *
     * @param o the observer to register.
     */
    public abstract void addObserver(Observers.IObserver o);

    /**
     * Called when the host resumes.
     */
    public abstract void onResume();

    /**
     * Called when the host pauses.
     */
    public abstract void onPause();

    /**
     * Unregister an observer.
     */
    public abstract void removeObserver(Observers.IObserver o);

    /**
     * Shut down the manager.
     */
    public abstract void shutdown();

    /**
     * Load the asset items (suspending call).
     */
    public abstract Object loadAssetItems(boolean parsedFromLoadTimer, Continuation<? super List<AssetItem>> params);

    /**
     * Delete an asset by id.
     */
    public abstract void deleteAsset(String assetId);

    /**
     * Remove an asset.
     */
    public abstract void removeAsset(IAsset asset);

    /**
     * Cancel Download
     */
    public abstract void cancelAsset(String assetId);

    /**
     * Returns the segmented asset for a given id.
     */
    public abstract ISegmentedAsset getSegmentedAsset(String assetId);

    /**
     * Maps a download status code to a DownloadingProcess.
     */
    public abstract DownloadingProcess getDownloadStatus(Integer downloadStatus);

    /**
     * Create an asset from the given MPD parameters.
     */
    public abstract void createAsset(MPDAssetBuilder.MPDAssetParams params);

    /**
     * Builds asset item from asset id
     */
    public abstract AssetItem getAssetItem(String id);
}
