package app.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;

import app.download.api.EngineSettings;
import app.download.api.EventSource;
import app.download.api.MediaSegment;
import app.download.api.SegmentedAssetManager;
import app.download.api.SettingsRegistry;
import app.hls.playlist.HttpUtil;
import app.monitor.ConnectivityObserver;
import app.monitor.NetworkInfoWrapper;
import app.monitor.PowerMonitor;

import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.download.VirtuosoEngineStatus;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Downloads the queued assets one at a time on its own thread: it takes the first queued asset,
 * checks that the backplane session and license allow downloading, then fetches the asset's
 * pending segments into its folder and reports progress to the client.
 * <p>
 * Engine status: 0 idle, 1 downloading, 2 paused, 3 blocked by the backplane or license,
 * 4 waiting for storage or network.
 */
public class DownloadManager implements DownloadItem {

    /** Attempts before a segment or an ad file is given up. */
    public static final Integer maxRetries = 5;

    public final Context context;
    public final String clientPackage;
    public final DownloadListener callback;
    public final VirtuosoService service;
    public final PowerMonitor powerMonitor;
    public final EngineSettings settings;
    public final IInternalBackplaneSettings backplaneSettings;
    public final SettingsRegistry registry;
    public final EventSource events;
    public final SegmentedAssetManager assetStore;

    public final ReentrantLock lock = new ReentrantLock();
    public final DownloadState state;
    public final HandlerThread thread;
    public final Handler handler;

    public volatile int engineStatus = 0;
    public volatile boolean networkAvailable = true;
    public volatile IEngVAsset current;

    public DownloadManager(Context context, String clientPackage, DownloadListener callback, VirtuosoService service,
                           PowerMonitor powerMonitor, EngineSettings settings, IInternalBackplaneSettings backplaneSettings,
                           SettingsRegistry registry, EventSource events, SegmentedAssetManager assetStore) {
        this.context = context;
        this.clientPackage = clientPackage;
        this.callback = callback;
        this.service = service;
        this.powerMonitor = powerMonitor;
        this.settings = settings;
        this.backplaneSettings = backplaneSettings;
        this.registry = registry;
        this.events = events;
        this.assetStore = assetStore;
        this.state = new DownloadState(context, clientPackage);
        this.thread = new HandlerThread("VirtuosoDownloader");
        this.thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * Picks up the paused flag stored by the last run and looks at the queue.
     */
    public void restoreState() {
        state.paused = "1".equals(registry.get("downloads_paused"));
        onQueueChanged();
    }

    public void shutdown() {
        state.stopped = true;
        thread.quitSafely();
    }

    /**
     * Stops this manager after the task in hand, then tells the listener (the service then builds
     * a new manager, see CleanupCompleteListener).
     */
    public void cleanup(final CleanupListener listener) {
        state.stopped = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                thread.quitSafely();
                listener.cleanupComplete();
            }
        });
    }

    public int getEngineStatus() {
        return engineStatus;
    }

    /**
     * The asset being downloaded, or null when idle.
     */
    public Bundle getCurrentItem() {
        IEngVAsset asset = current;
        if (asset == null) {
            return null;
        }
        Bundle b = new Bundle();
        b.putParcelable("notification_file", (Parcelable) asset);
        return b;
    }

    public void pauseDownload() {
        state.paused = true;
        registry.put("downloads_paused", "1");
        engineStatus = 2;
    }

    public void resumeDownloads() {
        state.paused = false;
        registry.put("downloads_paused", "0");
        onQueueChanged();
    }

    /**
     * Something changed in the queue, the settings or the backplane: look for work.
     */
    public void onQueueChanged() {
        if (state.stopped) {
            return;
        }
        handler.removeCallbacks(processTask);
        handler.post(processTask);
    }

    public void onServiceMessage(String action, Bundle extras) {
        onQueueChanged();
    }

    public final Runnable processTask = new Runnable() {
        @Override
        public void run() {
            processQueue();
        }
    };

    /**
     * Downloads queued assets until the queue is empty or downloading must stop.
     */
    public void processQueue() {
        while (!state.stopped) {
            if (state.paused) {
                engineStatus = 2;
                return;
            }
            IEngVAsset next = nextQueued();
            if (next == null) {
                engineStatus = 0;
                current = null;
                return;
            }
            // downloading needs a valid backplane session, which needs a valid license
            if (!backplaneSettings.c()) {
                CnCLogger.Log.w("Downloads blocked: backplane session or license not valid");
                engineStatus = 3;
                current = null;
                callback.downloadUpdate(this, 6, (Parcelable) next);
                return;
            }
            if (!networkAvailable) {
                engineStatus = 4;
                return;
            }
            engineStatus = 1;
            current = next;
            callback.downloadUpdate(this, 0, (Parcelable) next);
            boolean complete = download(next);
            callback.downloadUpdate(this, complete ? 1 : 10, (Parcelable) next);
            if (!complete) {
                engineStatus = state.paused ? 2 : 0;
                current = null;
                return;
            }
        }
    }

    public IEngVAsset nextQueued() {
        IQueue queue = assetStore.getQueue2();
        List<IIdentifier> ids = assetStore.getQueue2().getIdentifiers();
        for (IIdentifier id : ids) {
            if (id instanceof IEngVAsset && queue.isQueued(id.getId())) {
                IEngVAsset asset = (IEngVAsset) id;
                if (asset.getState() != 1) {
                    return asset;
                }
            }
        }
        return null;
    }

    /**
     * Fetches the pending segments of an asset into its folder.
     *
     * @return true when every segment is stored
     */
    public boolean download(IEngVAsset asset) {
        if (!(asset instanceof IEngVSegmentedFile)) {
            return false;
        }
        IEngVSegmentedFile file = (IEngVSegmentedFile) asset;
        Set<Integer> failed = new HashSet<>();
        MediaSegment segment;
        while (!state.stopped && !state.paused && (segment = file.getPendingSegments(context, failed)) != null) {
            if (!fetch(segment)) {
                failed.add(segment.getIndex());
                if (segment.getRetryCount() + 1 >= maxRetries) {
                    segment.setStatus(3);
                    file.setSegmentsInError();
                    return false;
                }
                segment.setRetries(segment.getRetryCount() + 1);
                continue;
            }
            segment.markComplete();
            Bundle progress = new Bundle();
            progress.putParcelable("notification_file", (Parcelable) asset);
            callback.hlsProgressUpdate(this, progress, true);
        }
        return file.isComplete(context);
    }

    public boolean fetch(MediaSegment segment) {
        String path = segment.getLocalPath();
        if (path == null) {
            return false;
        }
        File target = new File(path);
        CommonUtil.StorageHelper.ensureDirectoryExists(target.getParentFile());
        HttpURLConnection connection = null;
        try {
            connection = HttpUtil.openConnection(segment.getUrl());
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long size = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[16384];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    size += read;
                }
            }
            segment.setSize(size);
            segment.setDownloaded(true);
            return true;
        } catch (Exception e) {
            CnCLogger.Log.w("segment download failed: " + segment.getUrl(), e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Queues a reset segment of an asset for download again.
     */
    public void addSegmentedMessage(IEngVSegmentedFile file, MediaSegment segment, DownloadThread thread) {
        segment.reset();
        onQueueChanged();
    }

    /**
     * Downloads one stand-alone file (an ad's media file: "download_file_data" holds a
     * VirtuosoFile with its URL and target path) on the download thread. The listener hears
     * 2 (progress), 3 (complete) or 0 with an engine status of 5 and the file under
     * "virtuoso_file" (failed), each with the file or status under "download_update_data".
     * Nothing is fetched while the backplane session or the licence is not valid.
     *
     * @return false when the request is refused (no file, no target path, downloads blocked)
     */
    public boolean downloadFile(Bundle data, final DownloadUpdateListener listener) {
        final VirtuosoFile file = data == null ? null : (VirtuosoFile) data.getParcelable("download_file_data");
        if (file == null || file.filePath == null || file.assetUrl == null || state.stopped) {
            return false;
        }
        if (!backplaneSettings.c()) {
            CnCLogger.Log.w("File download blocked: backplane session or license not valid");
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                File target = new File(file.filePath);
                CommonUtil.StorageHelper.ensureDirectoryExists(target.getParentFile());
                HttpURLConnection connection = null;
                boolean ok = false;
                try {
                    connection = HttpUtil.openConnection(file.assetUrl);
                    file.quality = connection.getResponseCode();
                    if (file.quality == HttpURLConnection.HTTP_OK) {
                        long size = 0;
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[16384];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                                size += read;
                            }
                        }
                        file.contentLength = size;
                        file.setExpectedSize(size);
                        file.setCurrentSize(size);
                        file.state = 10;
                        ok = true;
                    }
                } catch (Exception e) {
                    CnCLogger.Log.w("file download failed: " + file.assetUrl, e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                Bundle update = new Bundle();
                if (ok) {
                    update.putParcelable("download_update_data", file);
                    listener.downloadUpdate(DownloadManager.this, 3, update);
                } else {
                    VirtuosoEngineStatus status = new VirtuosoEngineStatus();
                    status.version = 5;
                    status.extras.putParcelable("virtuoso_file", file);
                    update.putParcelable("download_update_data", status);
                    listener.downloadUpdate(DownloadManager.this, 0, update);
                }
            }
        });
        return true;
    }

    /**
     * An asset finished being added: the downloader looks at the queue again.
     */
    public static void onAddAssetComplete(DownloadManager manager, IEngVAsset asset, int code,
                                          IQueue.IQueuedAssetPermissionObserver observer) {
        if (observer != null) {
            observer.onPermissionChecked(code == 0, code == 0, asset, code);
        }
        manager.onQueueChanged();
    }

    // DownloadItem: network and power

    @Override
    public void onConnectivityChange(ConnectivityObserver.ConnectivityStatus status, boolean enabled) {
        NetworkInfoWrapper info = (NetworkInfoWrapper) status;
        networkAvailable = info != null && info.isConnected();
        onQueueChanged();
    }

    @Override
    public void onPowerConnected() {
        onQueueChanged();
    }

    @Override
    public void onPowerDisconnected() {
    }

    @Override
    public void onBatteryLevelChanged(int level) {
    }

    /**
     * What the download thread shares with its helpers.
     */
    public static final class DownloadState {
        public final Context context;
        public final String url;
        public volatile boolean stopped;
        public volatile boolean paused;

        public DownloadState(Context context, String authority) {
            this.context = context;
            this.url = authority;
        }
    }

    /**
     * The thread segments are downloaded on.
     */
    public static class DownloadThread {
    }

    /**
     * A task of the download thread and its result code.
     */
    public static class DownloadMessage {
        public Result result;

        public static class Result {
            public Object value;
        }
    }
}
