package app.download.api;

import android.net.Uri;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.IQueue.IQueuedAssetPermissionObserver;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;

import java.util.List;

/**
 * Extends the SDK IQueue. Counts are plain ints, and getCountForState takes the state as an int
 * code.
 */
public interface DownloadQueue extends IQueue {
    Uri getFallbackUri();
    Uri getUri();
    IIdentifier getIdentifier();
    void pause();
    void stop();
    void start2();
    int getCompletedCount();
    int getTotalCount();
    int getCountForState(int state);
    int getActiveCount();
    int getSlotCount();
    int getPendingCount();
    void requestPermission(IAsset asset, IQueuedAssetPermissionObserver observer, boolean notify);
    List<IIdentifier> getIdentifiers();
    void removeAsset(IAsset asset);
    /**
     * enqueue takes the engine asset type, while removeAsset and requestPermission take the client
     * IAsset.
     */
    boolean enqueue(IEngVAsset asset, boolean notify);
    boolean isQueued(IEngVAsset asset);
    void refresh();
    boolean isActive(IEngVAsset asset);

    boolean updateFromDownloader(IEngVAsset asset, boolean silent);
    boolean resetErrorCount(int assetId);
    void addToQueue(IAsset asset, IQueuedAssetPermissionObserver observer, boolean asynch);
    int getContentState(int assetId);
    Uri getObserverChangeUri();
    /** Empties the queue (see the queue/flush route). */
    void clearAll();

    /** Queues a parsed asset, telling the observer the permission answer. */
    default void enqueueAsset(IEngVAsset asset, IQueuedAssetPermissionObserver observer, boolean asynch) {
        addToQueue(asset, observer, asynch);
    }

    /** Marks the asset's manifest parse complete and stores its values (see removeAsset). */
    /** Stores the asset's values through the downloader's update path. */
    default void store(IEngVAsset asset) {
        updateFromDownloader(asset, false);
    }

    default void updateAsset(IAsset asset) {
        removeAsset(asset);
    }
}
