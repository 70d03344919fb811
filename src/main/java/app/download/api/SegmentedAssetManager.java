package app.download.api;

import com.briridor.virtuososdk.client.IAsset;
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
    /**
     * Adds an encrypted flag and drops fileType, and the order differs from createSegmentedFile:
     * type and bitrate come last here.
     */
    VirtuosoSegmentedFile createSegmentedFileWithOptions(String url, String assetId, String metadata, boolean addToQueue, boolean autoCreate, boolean encrypted, int type, int bitrate) throws AssetCreationFailedException;
}
