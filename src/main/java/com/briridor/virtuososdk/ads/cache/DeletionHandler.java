package com.briridor.virtuososdk.ads.cache;

import android.content.Context;

import app.download.DownloadItem;

import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;

/**
 * Reports assets removed from the device to the backplane. The callback, when set, hears of each
 * deletion first.
 */
public final class DeletionHandler {
    public final DownloadItem downloader;
    public Runnable deletionCallback;

    public DeletionHandler(DownloadItem downloader) {
        this.downloader = downloader;
    }

    public void onDeletion(Context context) {
        Runnable callback = deletionCallback;
        if (callback != null) {
            callback.run();
        }
        ScheduledRequestWorker.runDownloadRemovedNow(context);
    }
}
