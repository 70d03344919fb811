/*
 * Keeps the thumbnail list of the current source and answers lookups by playback position. When a
 * source loads, the old list is cleared and, if the source has a thumbnail track with a non-empty
 * URL, a ThumbnailLoader is started with a fresh ThumbnailCallback. Unloading a source cancels any
 * load in progress and clears the list. loadThumbnails cancels the previous callback and loader
 * first, so only the newest load can store its result. Event handlers and the callback do nothing
 * while the service is inactive.
 */
package com.bitmovin.player.service.thumbnail;

import android.content.Context;
import android.content.res.AssetManager;

import com.bitmovin.player.api.event.data.SourceLoadedEvent;
import com.bitmovin.player.api.event.data.SourceUnloadedEvent;
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener;
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener;
import com.bitmovin.player.config.Thumbnail;
import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.config.track.Track;
import com.bitmovin.player.services.LocatedService;
import com.bitmovin.player.services.ServiceRegistry;
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThumbnailController extends LocatedService implements ThumbnailService {

    private AssetManager assetManager;
    private WebvttDecoder webvttDecoder;
    /**
     * Replaced as a whole by each finished load rather than filled in place.
     */
    private List<Thumbnail> thumbnails;
    /**
     * The callback and loader of the load in progress. Both are null when no load is running.
     */
    private ThumbnailCallback callback;
    private ThumbnailLoader loader;

    private OnSourceLoadedListener sourceLoadedListener = new OnSourceLoadedListener() {
        @Override
        public void onSourceLoaded(SourceLoadedEvent event) {
            if (!isActive()) { return; }

            SourceItem sourceItem = event.getSourceItem();
            // Clearing first means no stale thumbnails are returned while the new track loads, or
            // when the new source has no track at all.
            if (thumbnails != null) {
                thumbnails.clear();
            }

            Track thumbnailTrack = sourceItem.getThumbnailTrack();
            if (thumbnailTrack == null || thumbnailTrack.getUrl() == null || thumbnailTrack.getUrl().isEmpty()) {
                return;
            }

            loadThumbnails(thumbnailTrack.getUrl());
        }
    };

    private OnSourceUnloadedListener sourceUnloadedListener = new OnSourceUnloadedListener() {
        @Override
        public void onSourceUnloaded(SourceUnloadedEvent event) {
            if (!isActive()) { return; }

            // Cancelling before clearing keeps a late result from the unloaded source from
            // refilling the list.
            cancelLoading();

            if (thumbnails != null) {
                thumbnails.clear();
            }
        }
    };

    public ThumbnailController(Context context, ServiceRegistry serviceRegistry) {
        super(ThumbnailService.class, serviceRegistry);

        this.assetManager = context.getAssets();
        this.webvttDecoder = new WebvttDecoder();
        this.thumbnails = new ArrayList<>();
    }

    private void cancelLoading() {
        if (callback != null) {
            // The flag makes the callback drop any result that still arrives. cancel(true) also
            // allows the background thread to be interrupted.
            callback.cancel();
            callback = null;
        }
        if (loader != null) {
            loader.cancel(true);
            loader = null;
        }
    }

    @Override
    public Thumbnail getThumbnail(double position) {
        // Returns the first entry whose inclusive range covers the position. With entries 0–5 and
        // 5–10, position 5 returns the first one. Returns null when nothing matches or the list is
        // empty.
        List<Thumbnail> thumbnails = this.thumbnails != null ? this.thumbnails : Collections.<Thumbnail>emptyList();
        for (Thumbnail t : thumbnails) {
            if (t.getStart() <= position && t.getEnd() >= position) {
                return t;
            }
        }
        return null;
    }

    @Override
    public void activate() {
        getEventEmitter().addEventListener(sourceUnloadedListener);
        getEventEmitter().addEventListener(sourceLoadedListener);
        super.activate();
    }

    @Override
    public void stop() {
        // The superclass is stopped first. The listeners are then removed and any running load is
        // cancelled.
        super.stop();
        getEventEmitter().removeEventListener(sourceLoadedListener);
        getEventEmitter().removeEventListener(sourceUnloadedListener);
        cancelLoading();
    }

    private void loadThumbnails(String uri) {
        cancelLoading();
        callback = new ThumbnailCallback();
        loader = new ThumbnailLoader(assetManager, webvttDecoder, callback);
        loader.execute(uri);
    }

    /**
     * Each load gets its own callback, created only by this controller, so cancelling one load
     * does not affect the next.
     */
    public class ThumbnailCallback implements ThumbnailLoader.Listener {

        // Set once the load was cancelled, so late results are dropped.
        private boolean cancelled = false;

        private ThumbnailCallback() {}

        @Override
        public void onThumbnailsLoaded(List<Thumbnail> thumbnails, int errorCode) {
            if (!isActive()) { return; }

            if (this.cancelled) {
                return;
            }
            // The loader's list replaces the current one even when an error is reported. A failed
            // load therefore leaves an empty list.
            ThumbnailController.this.thumbnails = thumbnails;

            if (errorCode != 0) {
                // Any non-zero code is reported to the deficiency service tagged "thumbnail". The
                // thumbnails already stored are kept.
                getDeficiencyService().onError(errorCode, new String[]{"thumbnail"});
            }
        }

        public void cancel() {
            this.cancelled = true;
        }
    }
}
