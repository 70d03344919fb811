package app.download.virtuoso;

import android.content.Context;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.api.SegmentedAssetManager;
import app.download.ui.JsonConfigKt;
import br.com.jalvenex.data.downloadtogo.DownloadingProcess;
import br.com.jalvenex.data.downloadtogo.MovieDownloadMetadata;
import br.com.jalvenex.data.downloadtogo.model.AssetItem;

import com.briridor.virtuososdk.client.AncillaryFile;
import com.briridor.virtuososdk.client.BackplaneException;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.client.Observers;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import kotlin.coroutines.Continuation;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Reflection;

/**
 * The program's download manager on the download engine (VirtuosoContentBox and its asset
 * store). cancelAsset(userEmail) is the engine's startup for that user: the backplane URL and the
 * application keys are settings (system properties virtuoso.backplane.url,
 * virtuoso.backplane.public.key, virtuoso.backplane.private.key); without them the engine does
 * not start.
 */
public class VirtuosoDownloader implements AssetDownloadManager {

    public static final String BACKPLANE_URL_PROPERTY = "virtuoso.backplane.url";
    public static final String PUBLIC_KEY_PROPERTY = "virtuoso.backplane.public.key";
    public static final String PRIVATE_KEY_PROPERTY = "virtuoso.backplane.private.key";

    /** One engine client a process: every manager the container hands out shares it. */
    public static VirtuosoContentBox sharedBox;

    public final Context context;
    public final VirtuosoContentBox box;
    public boolean resumed;
    public boolean started;

    public VirtuosoDownloader(Context context) {
        this.context = context.getApplicationContext();
        this.box = contentBox(this.context);
    }

    public static synchronized VirtuosoContentBox contentBox(Context context) {
        if (sharedBox == null) {
            sharedBox = new VirtuosoContentBox(context);
        }
        return sharedBox;
    }

    public SegmentedAssetManager assets() {
        return box.identifierStore;
    }

    /** Started for a user, and the backplane session (which needs a valid licence) is valid. */
    @Override
    public boolean hasStorageSpace() {
        return context.getFilesDir().getUsableSpace() > 0;
    }

    @Override
    public boolean isReady() {
        return started && CommonUtil.getSettings().backplaneSettings.c();
    }

    @Override
    public void addObserver(Observers.IObserver o) {
        if (o instanceof Observers.IQueueObserver && !box.queueObservers.contains(o)) {
            box.queueObservers.add((Observers.IQueueObserver) o);
        }
        if (o instanceof Observers.IEngineObserver && !box.engineObservers.contains(o)) {
            box.engineObservers.add((Observers.IEngineObserver) o);
        }
        if (o instanceof Observers.IBackplaneObserver && !box.backplaneObservers.contains(o)) {
            box.backplaneObservers.add((Observers.IBackplaneObserver) o);
        }
        if (o instanceof Observers.IConnectivityObserver && !box.connectivityObservers.contains(o)) {
            box.connectivityObservers.add((Observers.IConnectivityObserver) o);
        }
    }

    @Override
    public void removeObserver(Observers.IObserver o) {
        if (o == null) {
            return;
        }
        box.queueObservers.remove(o);
        box.engineObservers.remove(o);
        box.backplaneObservers.remove(o);
        box.connectivityObservers.remove(o);
    }

    /** Watches the download queue and starts the local proxy that plays downloaded titles. */
    @Override
    public synchronized void onResume() {
        if (!resumed) {
            box.queueContentObserver.register();
            resumed = true;
        }
        VirtuosoContentBox.startHttpService();
    }

    @Override
    public synchronized void onPause() {
        if (resumed) {
            box.queueContentObserver.unregister();
            resumed = false;
        }
    }

    /** Downloads are off (no session or feature): the engine stops for this user. */
    @Override
    public synchronized void shutdown() {
        onPause();
        started = false;
        VirtuosoContentBox.stopEngineService();
    }

    /**
     * The engine's startup for the signed-in user: the backplane settings get the URL, the
     * application keys and the user, and the service is asked to register the device (with
     * downloads enabled). A missing URL or key stops here, logged.
     */
    @Override
    public synchronized void cancelAsset(String userEmail) {
        IInternalBackplaneSettings settings = CommonUtil.getSettings().backplaneSettings;
        // reads the stored settings first (the first read writes the defaults), so the values set
        // below are not replaced by them
        settings.getBaseUrl();
        String url = System.getProperty(BACKPLANE_URL_PROPERTY);
        try {
            if (!TextUtils.isEmpty(url)) {
                settings.setBackplaneUrl(new URL(url));
            }
            settings.v(System.getProperty(PUBLIC_KEY_PROPERTY));
            settings.v0(System.getProperty(PRIVATE_KEY_PROPERTY));
            settings.setBackplaneUser(userEmail);
            settings.save();
            box.engineController.requestBackplaneStartup(true);
            started = true;
        } catch (MalformedURLException | BackplaneException e) {
            CnCLogger.Log.w("Download engine not started: " + e.getMessage());
        }
    }

    @Override
    public Object loadAssetItems(boolean parsedFromLoadTimer, Continuation<? super List<AssetItem>> params) {
        List<AssetItem> items = new ArrayList<>();
        for (String assetId : assets().getAssetIds(true)) {
            AssetItem item = getAssetItem(assetId);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void deleteAsset(String assetId) {
        for (IIdentifier id : assets().getByAssetId(assetId)) {
            assets().deleteAsset((IAsset) id);
        }
    }

    /** Stores the asset's changed values (its expiry after the parse). */
    @Override
    public void removeAsset(IAsset asset) {
        assets().updateAsset(asset);
    }

    @Override
    public ISegmentedAsset getSegmentedAsset(String assetId) {
        List<IIdentifier> found = assets().getByAssetId(assetId);
        for (IIdentifier id : found) {
            if (id instanceof ISegmentedAsset) {
                return (ISegmentedAsset) id;
            }
        }
        return null;
    }

    /** The engine's download status (IAsset.getDownloadStatus) as the screens show it. */
    @Override
    public DownloadingProcess getDownloadStatus(Integer downloadStatus) {
        if (downloadStatus == null) {
            return DownloadingProcess.NOT_FOUND;
        }
        switch (downloadStatus) {
            // 1: queued (what the engine counts as waiting); 11: done (the queue observer's
            // "paused" that the download sheet's view model shows as complete)
            case 11:
                return DownloadingProcess.COMPLETE;
            case 2:
                return DownloadingProcess.DOWNLOADING;
            case -1:
            case 0:
            case 1:
                return DownloadingProcess.DOWNLOADING_PENDING;
            case -2:
                return DownloadingProcess.EXPIRED;
            case 13:
                return DownloadingProcess.DENIED_ACCOUNT;
            case 14:
                return DownloadingProcess.DENIED_ASSET;
            case 17:
                return DownloadingProcess.DENIED_COPIES;
            case -3:
            case 10:
                return DownloadingProcess.NOT_FOUND;
            default:
                return DownloadingProcess.ERROR;
        }
    }

    @Override
    public void createAsset(MPDAssetBuilder.MPDAssetParams params) {
        assets().createMpdAsset(params);
    }

    @Override
    public AssetItem getAssetItem(String id) {
        ISegmentedAsset asset = getSegmentedAsset(id);
        if (asset == null) {
            return null;
        }
        MovieDownloadMetadata metadata = null;
        if (!TextUtils.isEmpty(asset.getMetadata())) {
            try {
                Json json = JsonConfigKt.createJson(Json.Default);
                metadata = (MovieDownloadMetadata) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(),
                        Reflection.typeOf(MovieDownloadMetadata.class)), asset.getMetadata());
            } catch (RuntimeException e) {
                CnCLogger.Log.w("Asset metadata unreadable for " + id);
            }
        }
        Map<String, String> files = new HashMap<>();
        // an asset queued without ancillary files has none (null)
        List<AncillaryFile> ancillaryFiles = asset.getAncillaryFiles(context);
        for (AncillaryFile file : ancillaryFiles != null ? ancillaryFiles : new ArrayList<AncillaryFile>()) {
            if (file.mimeType != null && file.b != null) {
                files.put(file.mimeType, file.b);
            }
        }
        long expiry = expiryTime(asset);
        long now = System.currentTimeMillis() / 1000;
        return new AssetItem(asset.getId(), asset.getAssetId(), metadata, asset.getDownloadProgress() * 100.0,
                getDownloadStatus(asset.getDownloadStatus()), (long) asset.getCurrentSize(), (long) asset.getTotalSize(),
                files, expiry, expiry > 0 ? expiry - now : -1L);
    }

    /**
     * The earliest of the asset's expiries, in seconds since the epoch: the end of its window,
     * the expiry after download (from completion) and after first play; -1 when none applies.
     */
    public static long expiryTime(IAsset asset) {
        long expiry = -1;
        if (asset.getEndWindow() > 0) {
            expiry = asset.getEndWindow();
        }
        if (asset.getExpiryAfterDownload() >= 0 && asset.getCompleteTime() > 0) {
            expiry = min(expiry, asset.getCompleteTime() + asset.getExpiryAfterDownload());
        }
        if (asset.getDeadline() >= 0 && asset.getFirstPlayTime() > 0) {
            expiry = min(expiry, asset.getFirstPlayTime() + asset.getDeadline());
        }
        return expiry;
    }

    public static long min(long current, long candidate) {
        return current < 0 ? candidate : Math.min(current, candidate);
    }
}
