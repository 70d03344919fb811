package app.download.api;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IAssetProvider;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.IAssetManager;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;

import java.util.List;

public interface SegmentedAssetManager extends IAssetManager {
    List<String> getAssetIds(boolean all);
    List<String> getPendingAssetIds(boolean all);
    /**
     * All three create methods share url, assetId, metadata, addToQueue and autoCreate, and each
     * may throw AssetCreationFailedException.
     */
    VirtuosoSegmentedFile createSegmentedFile(String url, String assetId, String metadata, boolean addToQueue, boolean autoCreate, int type, int bitrate, int fileType) throws AssetCreationFailedException;
    void removeAsset2(IAsset asset);
    VirtuosoSegmentedFile createAssetFile(String url, String assetId, String metadata, boolean addToQueue, boolean autoCreate) throws AssetCreationFailedException;
    double getFreeSpaceRatio();
    void setSuspended(boolean suspended);
    boolean isDownloadable(IEngVAsset asset);
    boolean prioritize(IEngVAsset asset, boolean notify);
    DownloadQueue getQueue2();

    /** The download queue (see getQueue2). */
    default DownloadQueue getStore() {
        return getQueue2();
    }
    /**
     * Adds an encrypted flag and drops fileType, and the order differs from createSegmentedFile:
     * type and bitrate come last here.
     */
    VirtuosoSegmentedFile createSegmentedFileWithOptions(String url, String assetId, String metadata, boolean addToQueue, boolean autoCreate, boolean encrypted, int type, int bitrate) throws AssetCreationFailedException;

    /** Writes the asset's values so the downloader and the client see them (see prioritize). */
    default boolean update(IEngVAsset asset, boolean silent) {
        return prioritize(asset, silent);
    }

    /** A segmented file changed: its values are stored (see isDownloadable). */
    default void onFileChanged(IEngVAsset file) {
        isDownloadable(file);
    }

    /** The store, as the file events hand it out. */
    default SegmentedAssetManager getAssetManager() {
        return this;
    }

    /** Marks the asset downloadable again, telling the downloader unless silent. */
    default boolean setDownloadable(IEngVAsset asset, boolean notify) {
        return prioritize(asset, !notify);
    }

    IAssetProvider getDeferredProvider();
    DownloadQueue getDownloadQueue();
    List<IIdentifier> getByAssetId(String assetId);

    /** Removes every asset, its records and its files (see reset: the flush task). */
    default void deleteAll() {
        reset();
    }

    /** getByAssetId, under the name the playlist calls it by. */
    default List<IIdentifier> G(String assetId) {
        return getByAssetId(assetId);
    }
    void deleteAsset(IAsset asset);
    boolean updateAsset(IAsset asset);
    void expireById(int id);
}
