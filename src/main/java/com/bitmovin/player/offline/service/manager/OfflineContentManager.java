/*
 * Controls the offline download of one piece of content and reports its events to a single
 * listener. The constructor wraps the source item, content id and output path in an
 * OfflineContent, gets an OptionsProvider from DownloaderFactory and subscribes to its progress
 * callbacks and to local error broadcasts. Commands such as resume, pause, remove and update are
 * sent as requests to the download service through DownloadServiceHelper. Loading options and
 * renewing licenses run on AsyncTasks whose results come back on the main thread. A released flag
 * is checked by every callback and asserted by public methods, and release() must be the last
 * call.
 */
package com.bitmovin.player.offline.service.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Pair;

import com.bitmovin.player.DrmLicenseException;
import com.bitmovin.player.DrmLicenseKeyExpiredException;
import com.bitmovin.player.NoConnectionException;
import com.bitmovin.player.UnsupportedDrmException;
import com.bitmovin.player.api.event.data.ErrorEvent;
import com.bitmovin.player.config.drm.DRMConfiguration;
import com.bitmovin.player.config.drm.WidevineConfiguration;
import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.errors.messages.ErrorMessages;
import com.bitmovin.player.offline.DownloaderFactory;
import com.bitmovin.player.offline.DrmLicenseInformation;
import com.bitmovin.player.offline.OfflineContent;
import com.bitmovin.player.offline.OfflineContentManagerListener;
import com.bitmovin.player.offline.OfflineOptionsHelper;
import com.bitmovin.player.offline.OfflinePaths;
import com.bitmovin.player.offline.OfflineSourceItem;
import com.bitmovin.player.offline.download.DownloadProgressListener;
import com.bitmovin.player.offline.download.OptionsProvider;
import com.bitmovin.player.offline.license.DrmLicenseRequest;
import com.bitmovin.player.offline.options.OfflineContentOptions;
import com.bitmovin.player.offline.options.OfflineOptionEntry;
import com.bitmovin.player.offline.options.OfflineOptionEntryAction;
import com.bitmovin.player.offline.service.BitmovinDownloadService;
import com.bitmovin.player.offline.service.DownloadServiceHelper;
import com.bitmovin.player.offline.storage.ThumbnailTrackInfo;
import com.bitmovin.player.offline.storage.TrackEntry;
import com.bitmovin.player.offline.storage.TrackStateFile;
import com.bitmovin.player.util.UserAgentHelper;
import com.bitmovin.player.util.helpers.LicenseUtils;
import com.bitmovin.player.util.helpers.StringHelper;
import com.google.android.exoplayer2.drm.DrmSession;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.exoplayer2.util.Assertions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Public operations synchronize on the instance; callbacks from the downloader, tasks and
 * broadcasts rely on the released check instead.
 */
public class OfflineContentManager {
    private static final Logger logger = LoggerFactory.getLogger(OfflineContentManager.class);

    private OfflineContent offlineContent;
    private Context context;
    private OfflineContentManagerListener listener;
    private Class<? extends BitmovinDownloadService> serviceClass;

    /**
     * Attached to the downloader in the constructor and detached in release(); each callback
     * returns early once released is set, so nothing reaches the listener after release().
     */
    private DownloadProgressListener downloadListener = new DownloadProgressListener() {
        @Override
        public void onProgress(float progress) {
            if (released) {
                return;
            }
            notifyProgress(progress);
        }

        @Override
        public void onResumed() {
            if (released) {
                return;
            }
            notifyResumed();
        }

        @Override
        public void onOptionsChanged() {
            if (released) {
                return;
            }
            refreshOptions();
        }

        @Override
        public void onCompleted() {
            if (released) {
                return;
            }
            // Replaces any earlier completion load, so only the newest options reach
            // notifyCompleted; a null result from a failed provider is passed to the listener
            // unchanged.
            cancelIfRunning(pendingTask);
            pendingTask = new OptionsLoadTask(downloader, OfflineContentManager.this::notifyCompleted).execute();
        }

        @Override
        public void onSuspended() {
            if (released) {
                return;
            }
            notifySuspended();
        }

        @Override
        public void onError(int errorCode, String... errorArgs) {
            if (released) {
                return;
            }
            // The error code and its arguments are turned into text through ErrorMessages before
            // the event is built.
            String message = ErrorMessages.getMessage(context, errorCode, errorArgs);
            notifyError(new ErrorEvent(errorCode, message));
        }
    };

    /**
     * One slot per kind of background work (completion, options refresh, license update), so
     * starting a new task or calling release() can cancel the previous one.
     */
    private AsyncTask pendingTask;
    private AsyncTask optionsTask;
    private AsyncTask licenseTask;
    private ErrorReceiver errorReceiver = new ErrorReceiver();
    private String userAgent;
    private OptionsProvider downloader;
    /**
     * Set only by release() and never cleared, so each instance can be used once.
     */
    private boolean released = false;


    public OfflineContentManager(SourceItem sourceItem, String contentID, String outputPath, OfflineContentManagerListener listener, Context context, Class<? extends BitmovinDownloadService> serviceClass, int supportedContent) {
        Assertions.checkNotNull(sourceItem);
        Assertions.checkNotNull(contentID);
        Assertions.checkNotNull(outputPath);
        Assertions.checkNotNull(context);

        offlineContent = new OfflineContent(sourceItem, contentID, outputPath);
        this.serviceClass = serviceClass;
        this.listener = listener;
        // Only the application context is kept, so the manager never holds on to the caller's own
        // context.
        this.context = context.getApplicationContext();
        this.userAgent = UserAgentHelper.getUserAgent(this.context);
        this.downloader = DownloaderFactory.create(offlineContent, userAgent, this.context, supportedContent);

        // An unsupported source fails here, before the error receiver is registered, so nothing
        // needs to be cleaned up.
        if (downloader == null) {
            throw new IllegalArgumentException("The provided SourceItem can not be handled");
        }
        downloader.setListener(downloadListener);
        IntentFilter filter = new IntentFilter("com.bitmovin.player.callback.error");
        // This registration is undone only in release(); a manager that is never released keeps
        // receiving error broadcasts.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(errorReceiver, filter);
    }

    private synchronized boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private void onOptionsLoaded(OfflineContentOptions options) {
        if (released) {
            return;
        }
        // OptionsLoadTask returns null when the provider reports failure; that case is reported as
        // error 4007 with the content id as its message.
        if (options == null) {
            ErrorMessages.getMessage(this.context, 4007);
            notifyError(new ErrorEvent(4007, offlineContent.getContentID()));
        } else {
            notifyOptionsAvailable(options);
        }
    }

    private void notifyOptionsAvailable(OfflineContentOptions options) {
        if (listener != null) {
            listener.onOptionsAvailable(offlineContent.getSourceItem(), options);
        }
    }

    private void notifyCompleted(OfflineContentOptions options) {
        if (listener != null) {
            listener.onCompleted(offlineContent.getSourceItem(), options);
        }
    }

    private void notifyProgress(float progress) {
        if (listener != null) {
            listener.onProgress(offlineContent.getSourceItem(), progress);
        }
    }

    private void notifyError(ErrorEvent errorEvent) {
        if (listener != null) {
            listener.onError(offlineContent.getSourceItem(), errorEvent);
        }
    }

    private void notifyDrmLicenseUpdated() {
        if (listener != null) {
            listener.onDrmLicenseUpdated(offlineContent.getSourceItem());
        }
    }

    private void notifySuspended() {
        if (listener != null) {
            listener.onSuspended(this.offlineContent.getSourceItem());
        }
    }

    private void notifyResumed() {
        if (listener != null) {
            listener.onResumed(this.offlineContent.getSourceItem());
        }
    }

    public synchronized void resumeDownloads() {
        Assertions.checkState(!released, "You might not use the OfflineContentManager after it has been released.");
        DownloadServiceHelper.sendResumeDownloads(this.context, this.serviceClass, this.offlineContent, true);
    }

    public synchronized void pauseDownloads() {
        Assertions.checkState(!released, "You might not use the OfflineContentManager after it has been released.");
        DownloadServiceHelper.sendPauseDownloads(this.context, this.serviceClass, this.offlineContent, true);
    }

    public synchronized void removeAllDownloads() {
        Assertions.checkState(!released, "You might not use the OfflineContentManager after it has been released.");
        DownloadServiceHelper.sendRemoveAllDownloads(this.context, this.serviceClass, this.offlineContent, true);
    }

    /**
     * The connection check throws only if some entry has the DOWNLOAD action; with no network and
     * only removal entries, the removals are still sent.
     */
    public synchronized void updateDownloads(OfflineContentOptions options) throws NoConnectionException {
        Assertions.checkState(!released, "You might not use the OfflineContentManager after it has been released.");
        if (!isNetworkConnected()) {
            for (OfflineOptionEntry entry : OfflineOptionsHelper.getAllEntries(options)) {
                if (entry.getAction() == OfflineOptionEntryAction.DOWNLOAD) {
                    throw new NoConnectionException("No network connection available");
                }
            }
        }
        // The entry lists are copied into new ArrayLists before being handed to the helper, and an
        // empty list sends no request.
        List entryList = downloader.getEntriesToDownload(options);
        if (!entryList.isEmpty()) {
            DownloadServiceHelper.sendAddDownloads(this.context, this.serviceClass, new ArrayList<>(entryList), this.offlineContent, true);
        }
        List entryList1 = downloader.getEntriesToRemove(options);
        if (!entryList1.isEmpty()) {
            DownloadServiceHelper.sendRemoveDownloads(this.context, this.serviceClass, new ArrayList<>(entryList1), this.offlineContent, true);
        }
    }

    public synchronized void refreshOptions() {
        Assertions.checkState(!released, "You might not use the OfflineContentManager after it has been released.");
        cancelIfRunning(optionsTask);
        // Cancels a refresh that is still running so an older result cannot arrive after a newer
        // one.
        optionsTask = new OptionsLoadTask(downloader, this::onOptionsLoaded).execute();
    }

    public synchronized DrmLicenseInformation getDrmLicenseInformation() throws IOException, UnsupportedDrmException, DrmLicenseException {
        Assertions.checkState(!released, "You might not use the OfflineContentManager after it has been released.");
        DrmLicenseRequest drmLicenseRequest = new DrmLicenseRequest(OfflinePaths.getDrmLicensePath(offlineContent));
        // If no key set id is stored, readKeySetId gives null and the result is a
        // DrmLicenseInformation of (0, 0), as long as a Widevine configuration exists.
        return loadDrmLicenseInformation(drmLicenseRequest.readKeySetId());
    }

    public synchronized OfflineSourceItem getOfflineSourceItem() throws DrmLicenseKeyExpiredException, IOException {
        Assertions.checkState(!released, "You might not use the OfflineContentManager after it has been released.");
        // Same as createOfflineSourceItem(true), so the item is restricted to offline playback.
        return createOfflineSourceItem(true);
    }

    public synchronized OfflineSourceItem createOfflineSourceItem(boolean restrictToOffline) throws DrmLicenseKeyExpiredException, IOException {
        Assertions.checkState(!released, "You might not use the OfflineContentManager after it has been released.");
        OfflineSourceItem offlineSourceItem = OfflineSourceItem.fromSourceItem(offlineContent.getSourceItem(), OfflinePaths.getOfflineSourcePath(offlineContent));
        offlineSourceItem.setTrackStateFile(OfflinePaths.getTrackStateFile(offlineContent));
        offlineSourceItem.setRestrictToOffline(restrictToOffline);
        TrackStateFile trackStateFile = new TrackStateFile(OfflinePaths.getTrackStateFile(offlineContent));
        DrmLicenseRequest drmLicenseRequest = new DrmLicenseRequest(OfflinePaths.getDrmLicensePath(offlineContent));
        // Returns null when no entry in the track state file is in state 3, so callers must handle
        // a null item as well as exceptions.
        TrackEntry[] thumbEntries = trackStateFile.readEntries(DownloaderFactory.trackTypes);
        if (!hasThumbnailTrack(thumbEntries)) {
            return null;
        }
        // The thumbnail is switched to the local file only if the source item already had a
        // thumbnail track and a ThumbnailTrackInfo entry is in state 3.
        if (offlineSourceItem.getThumbnailTrack() != null) {
            for (TrackEntry thumbEntry : thumbEntries) {
                if (thumbEntry.getTrack() instanceof ThumbnailTrackInfo && thumbEntry.getState() == 3) {
                    offlineSourceItem.setThumbnailTrack(OfflinePaths.getThumbnailFile(offlineContent).getAbsolutePath());

                }
            }
        }
        // Example: one DRM configuration, a stored key set id and a reported license duration of 0
        // gives DrmLicenseKeyExpiredException; with no stored id, the missing-data message is
        // thrown instead.
        if (offlineContent.getSourceItem().getDrmConfigurations().size() > 0) {
            offlineSourceItem.setDrmId(drmLicenseRequest.readKeySetId());
            try {
                byte[] bytes = offlineSourceItem.getDrmId();
                if (bytes == null) {
                    throw new DrmLicenseKeyExpiredException("No offline DRM data are stored." +
                            " Possible causes are:" +
                            "\n\t-They have been deleted." +
                            "\n\t-The license is not allowed to be stored offline and thus doesn't exist.");
                }
                DrmLicenseInformation drmLicenseInformation = loadDrmLicenseInformation(bytes);
                if (drmLicenseInformation.getLicenseDuration() <= 0) {
                    throw new DrmLicenseKeyExpiredException();
                }
            } catch (UnsupportedDrmException e) {
                notifyError(new ErrorEvent(3021, ErrorMessages.getMessage(this.context, 3021), e));
            } catch (DrmLicenseException e) {
                notifyError(new ErrorEvent(4000, ErrorMessages.getMessage(this.context, 4000, e.getMessage()), e));
            }
        }
        return offlineSourceItem;
    }

    // True if at least one track entry is in state 3
    private static boolean hasThumbnailTrack(TrackEntry[] thumbEntries) {
        for (TrackEntry thumbEntry : thumbEntries) {
            if (thumbEntry.getState() == 3) {
                return true;
            }
        }
        return false;
    }

    public long getOfflineSize() {
        Assertions.checkState(!released, "You might not use the OfflineContentManager after it has been released.");
        // Not synchronized; the size is read from disk each time it is called.
        return computeSize(new File(OfflinePaths.getContentDirectory(offlineContent)));
    }

    /**
     * The Widevine check runs before the null check, so a source without Widevine throws
     * UnsupportedDrmException even when no key set id is stored.
     */
    private synchronized DrmLicenseInformation loadDrmLicenseInformation(byte[] drmId) throws UnsupportedDrmException, DrmLicenseException {
        Assertions.checkState(!released, "You might not use the OfflineContentManager after it has been released.");
        try {
            DRMConfiguration drmConfiguration = offlineContent.getSourceItem().getDrmConfiguration(WidevineConfiguration.UUID);
            if (drmConfiguration == null) {
                throw new UnsupportedDrmException("Only Widevine DRM protection is supported");
            }
            if (drmId == null) {
                return new DrmLicenseInformation(0L, 0L);
            }
            // Asks the license server at the configured URL for the remaining durations and copies
            // the pair's first and second values, in that order, into the result.
            Pair<Long, Long> licenseInformation = LicenseUtils.getLicenseDurations(drmId, drmConfiguration.getLicenseUrl(), this.userAgent);
            return new DrmLicenseInformation(licenseInformation.first, licenseInformation.second);
        } catch (DrmSession.DrmSessionException e) {
            throw new DrmLicenseException(e.getCause());
        } catch (com.google.android.exoplayer2.drm.UnsupportedDrmException e) {
            throw new UnsupportedDrmException(e.getCause());
        }
    }

    public synchronized void updateDrmLicense(final boolean deleteAfterExpiration) throws NoConnectionException {
        Assertions.checkState(!released, "You might not use the OfflineContentManager after it has been released.");
        if (!isNetworkConnected()) {
            throw new NoConnectionException("No network connection available");
        }
        // A license update that is still running is cancelled before the new one starts;
        // deleteAfterExpiration becomes the task's renew flag, which is passed on to
        // LicenseDownloader.
        cancelIfRunning(licenseTask);
        licenseTask = new LicenseLoadTask(offlineContent, userAgent, context,
                deleteAfterExpiration,
                new LicenseLoadTask.LicenseCallback() {
                    @Override
                    public void onLicenseStored() {
                        if (released) {
                            return;
                        }
                        notifyDrmLicenseUpdated();
                    }

                    @Override
                    public void onError(ErrorEvent errorEvent) {
                        if (released) {
                            return;
                        }
                        notifyError(errorEvent);
                    }
                }).execute();
    }

    /**
     * Releases the stored license on the server and deletes the local key set id, then tells the
     * listener; if nothing is stored it returns without any callback.
     */
    public synchronized void storeDrmLicense() {
        Assertions.checkState(!released, "You might not use the OfflineContentManager after it has been released.");
        try {
            DrmLicenseRequest drmLicenseRequest = new DrmLicenseRequest(OfflinePaths.getDrmLicensePath(offlineContent));

            byte[] keySetID;
            keySetID = drmLicenseRequest.readKeySetId();
            if (keySetID == null) {
                return;
            }
            final DRMConfiguration drmConfiguration = offlineContent.getSourceItem().getDrmConfiguration(WidevineConfiguration.UUID);
            if (drmConfiguration == null) {
                String message = ErrorMessages.getMessage(this.context, 3021);
                notifyError(new ErrorEvent(3021, message));
            }

            try {
                LicenseUtils.releaseLicense(keySetID, drmConfiguration, userAgent);
            } catch (DrmSession.DrmSessionException e) {
                // A failed server release is only logged, and the local key set id is deleted
                // regardless.
                logger.e(LicenseUtils.RELEASE_FAILED_MESSAGE, e);
                e.printStackTrace();
            }

            drmLicenseRequest.deleteKeySetId();
            notifyDrmLicenseUpdated();

        } catch (com.google.android.exoplayer2.drm.UnsupportedDrmException e) {
            String message = ErrorMessages.getMessage(this.context, 4000, e.getMessage());
            notifyError(new ErrorEvent(4000, message, e));
        } catch (IOException e) {
            String message = ErrorMessages.getMessage(this.context, 4001, OfflinePaths.getTrackStateFile(offlineContent).getPath());
            notifyError(new ErrorEvent(4001, message));
        }
    }

    public synchronized void release() {
        // A second call fails this assertion, which throws IllegalStateException.
        Assertions.checkState(!released, "You might not use the OfflineContentManager after it has been released.");
        // released is set first so callbacks that are still in progress stop forwarding; the
        // downloader listener is detached before the downloader is released, and then all three
        // tasks are cancelled.
        released = true;
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(errorReceiver);
        downloader.setListener(null);
        downloader.release();

        cancelIfRunning(pendingTask);
        pendingTask = null;

        cancelIfRunning(optionsTask);
        optionsTask = null;

        cancelIfRunning(licenseTask);
        licenseTask = null;

        // Nulling these fields means any later use has to be stopped by the released checks and
        // assertions.
        offlineContent = null;
        context = null;
        listener = null;
    }

    /**
     * Null and finished tasks are left alone; cancel(true) also interrupts a task that is already
     * running.
     */
    private static void cancelIfRunning(AsyncTask task) {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    /**
     * Adds a directory's own length to the sizes of its contents, recursively; for a directory
     * holding files of 10 and 20 bytes, the result is the directory's length plus 30, and a
     * missing path gives 0.
     */
    private static long computeSize(File file) {
        if (!file.exists()) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        } else {
            long size = file.length();
            for (File child : file.listFiles()) {
                size += computeSize(child);
            }
            return size;
        }
    }

    /**
     * Listens on the app-local broadcast action registered in the constructor and forwards
     * matching errors to the listener.
     */
    public class ErrorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (released) {
                return;
            }
            if ("com.bitmovin.player.callback.error".equals(intent.getAction())) {
                String callbackSource = intent.getStringExtra("callback_source");
                if (callbackSource == null) {
                    return;
                }
                // Broadcasts for other content ids are ignored, so several managers can listen to
                // the same action.
                if (!StringHelper.equalsNullSafe(callbackSource, offlineContent.getContentID())) {
                    return;
                }

                int errorCode = intent.getIntExtra("error_code", -1);
                String errorMsg = intent.getStringExtra("error_message");
                // Both an error code other than -1 and a message are required; an incomplete
                // broadcast is dropped.
                if (errorCode != -1 && errorMsg != null) {
                    notifyError(new ErrorEvent(errorCode, errorMsg));
                }
            }
        }
    }

    /**
     * Static, so a queued task keeps no reference to the manager; the context is held weakly and
     * is used only to build error messages.
     */
    public static class LicenseLoadTask extends AsyncTask<Void, Void, ErrorEvent> {
        private OfflineContent offlineContent;
        private String userAgent;
        private WeakReference<Context> contextRef;
        private LicenseCallback callback;
        private boolean licenseStored = false;
        private boolean renew;

        public LicenseLoadTask(OfflineContent offlineContent, String userAgent, Context context, boolean renew, LicenseCallback callback) {
            this.offlineContent = offlineContent;
            this.userAgent = userAgent;
            this.contextRef = new WeakReference<>(context);
            this.callback = callback;
            this.renew = renew;
        }

        @Override
        public ErrorEvent doInBackground(Void... params) {
            LicenseDownloader licenseDownloader = new LicenseDownloader(offlineContent, userAgent, renew, null);
            try {
                // licenseStored is set only when download() returns normally, so after any
                // exception it stays false and onLicenseStored is not called.
                licenseStored = licenseDownloader.download();
            } catch (DrmSession.DrmSessionException e) {
                // When the context has already been collected, no message can be built, so the
                // failure ends as null and no callback runs.
                if (contextRef.get() == null) {
                    return null;
                }
                String message = ErrorMessages.getMessage(contextRef.get(), 4000, e.getMessage());
                return new ErrorEvent(4000, message, e);
            } catch (IOException e) {
                if (contextRef.get() == null) {
                    return null;
                }
                String message = ErrorMessages.getMessage(contextRef.get(), 4001, OfflinePaths.getTrackStateFile(offlineContent).getPath());
                return new ErrorEvent(4001, message);
            } catch (com.google.android.exoplayer2.drm.UnsupportedDrmException e) {
                if (contextRef.get() == null) {
                    return null;
                }
                String message = ErrorMessages.getMessage(contextRef.get(), 3021);
                return new ErrorEvent(3021, message, e);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(ErrorEvent errorEvent) {
            // At most one callback runs: an error event exists only when an exception occurred,
            // and in that case licenseStored is still false.
            if (callback == null) {
                return;
            }
            if (errorEvent != null) {
                callback.onError(errorEvent);
            }
            if (licenseStored) {
                callback.onLicenseStored();
            }
        }

        public interface LicenseCallback {
            void onLicenseStored();

            void onError(ErrorEvent errorEvent);
        }
    }

    /**
     * Waits in the background until the provider has options or has failed, then returns the
     * options, or null on failure.
     */
    public static class OptionsLoadTask extends AsyncTask<Void, Void, OfflineContentOptions> {
        private OptionsProvider source;
        private OptionsCallback callback;

        public OptionsLoadTask(OptionsProvider source, OptionsCallback callback) {
            this.source = source;
            this.callback = callback;
        }

        @Override
        public OfflineContentOptions doInBackground(Void... params) {
            // Wait until the options are ready or loading has failed
            while (!source.isReady() && !source.hasFailed()) {
                Thread.yield();
            }
            // Failure is checked after the loop, so a provider that reports both ready and failed
            // yields null.
            if (source.hasFailed()) {
                return null;
            }
            return source.getOptions();
        }

        @Override
        public void onPostExecute(OfflineContentOptions offlineContentOptions) {
            // A task that was cancelled by a newer load or by release() never delivers its result.
            if (callback != null && !isCancelled()) {
                callback.onOptionsLoaded(offlineContentOptions);
            }
        }

        public interface OptionsCallback {
            void onOptionsLoaded(OfflineContentOptions options);
        }
    }
}
