/*
 * Plays progressive ads one at a time on a dedicated ad player while the content is paused. playAd
 * queues items, and startNextAd takes the next one as currentItem, then either waits on a state
 * listener or starts loading it, depending on its load state. Once the ad source loads, ad and
 * break info are attached, the ad plays and a started event is sent. When the ad ends or is
 * stopped it is finished and cleared, the next queued item is taken, and content resumes unless a
 * loaded item follows. Player and playback calls are posted to the main handler.
 */
package com.bitmovin.player.ads;

import android.os.Handler;

import com.bitmovin.player.AdBitmovinPlayer;
import com.bitmovin.player.api.event.data.PlaybackFinishedEvent;
import com.bitmovin.player.api.event.data.SourceLoadedEvent;
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener;
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener;
import com.bitmovin.player.model.advertising.Ad;
import com.bitmovin.player.model.advertising.AdBreak;
import com.bitmovin.player.services.playback.PlaybackService;
import com.bitmovin.player.services.time.TimeService;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * An ad player implementation which plays queued progressive ads on a separate player, one at a time.
 */
public final class ProgressiveAdPlayer implements AdPlayer {

    /**
     * The same instance is passed to the IMA ad player in AdComponent; this class adds its
     * listeners per ad and removes them when the ad finishes.
     */
    private final AdBitmovinPlayer adPlayer;
    private final Handler mainHandler;
    private final TimeService timeService;
    private final PlaybackService playbackService;
    private final AdEventSender eventSender;

    /**
     * The item being loaded or played; while it is null, startNextAd may take the next queued
     * item.
     */
    private ScheduledAdItem currentItem;

    /**
     * Added per ad and removed in completeSourceLoad, so only the first source load of each ad
     * starts it.
     */
    private final OnSourceLoadedListener sourceLoadedListener = new OnSourceLoadedListener() {
        @Override
        public final void onSourceLoaded(SourceLoadedEvent event) {
            completeSourceLoad();
        }
    };

    /**
     * Ignores a playback end while no ad info is attached, that is, before the ad source has
     * loaded.
     */
    private final OnPlaybackFinishedListener playbackFinishedListener = new OnPlaybackFinishedListener() {
        @Override
        public final void onPlaybackFinished(PlaybackFinishedEvent event) {
            if (!isAd()) {
                return;
            }

            finishCurrentAd();
        }
    };

    /**
     * Attached in startNextAd and removed in clearCurrentAd; each state change of the current item
     * goes to handleAdState.
     */
    private final AdItemStateListener adStateListener = new AdItemStateListener() {
        @Override
        public final void onStateChanged(ScheduledAdItem scheduledAdItem, AdLoadState state) {
            Intrinsics.checkExpressionValueIsNotNull(scheduledAdItem, "scheduledAdItem");

            handleAdState(scheduledAdItem);
        }
    };

    /**
     * Concurrent FIFO of items waiting behind currentItem; poll returns null when it is empty.
     */
    private final Queue<ScheduledAdItem> pendingItems = new LinkedBlockingQueue<ScheduledAdItem>();

    public ProgressiveAdPlayer(AdBitmovinPlayer adPlayer, Handler mainHandler, TimeService timeService, PlaybackService playbackService, AdEventSender eventSender) {
        Intrinsics.checkParameterIsNotNull(adPlayer, "adPlayer");
        Intrinsics.checkParameterIsNotNull(mainHandler, "mainHandler");
        Intrinsics.checkParameterIsNotNull(timeService, "timeService");
        Intrinsics.checkParameterIsNotNull(playbackService, "playbackService");
        Intrinsics.checkParameterIsNotNull(eventSender, "eventSender");
        this.adPlayer = adPlayer;
        this.mainHandler = mainHandler;
        this.timeService = timeService;
        this.playbackService = playbackService;
        this.eventSender = eventSender;
    }

    /**
     * Static accessors for the anonymous classes and for ScheduledAdBreak.
     */
    public static final OnPlaybackFinishedListener getPlaybackFinishedListener(ProgressiveAdPlayer player) {
        return player.playbackFinishedListener;
    }

    public static final OnSourceLoadedListener getSourceLoadedListener(ProgressiveAdPlayer player) {
        return player.sourceLoadedListener;
    }

    public static final TimeService getTimeService(ProgressiveAdPlayer player) {
        return player.timeService;
    }

    public static final void access$finishCurrentAd(ProgressiveAdPlayer player) {
        player.finishCurrentAd();
    }

    public static final void access$completeSourceLoad(ProgressiveAdPlayer player) {
        player.completeSourceLoad();
    }

    public static final void access$handleAdState(ProgressiveAdPlayer player, ScheduledAdItem scheduledAdItem) {
        player.handleAdState(scheduledAdItem);
    }

    /**
     * Nulling the ad makes isAd false, so pause, play and stop do nothing until the next ad loads.
     */
    private final void clearAdInfo() {
        ScheduledAdItem scheduledAdItem = this.currentItem;
        if (scheduledAdItem != null) {
            scheduledAdItem.setAd((Ad) null);
            scheduledAdItem.setAdBreak((AdBreak) null);
        }
    }

    /**
     * Detaches the state listener and the item's event listener, resets the item, and frees the
     * slot so startNextAd can proceed.
     */
    private final void clearCurrentAd() {
        ScheduledAdItem scheduledAdItem = this.currentItem;
        if (scheduledAdItem != null) {
            scheduledAdItem.removeStateListener(this.adStateListener);
            this.adPlayer.removeEventListener(scheduledAdItem.getEventListener());
            scheduledAdItem.reset();
            clearAdInfo();
            this.currentItem = null;
        }
    }

    /**
     * Must run after the ad source has loaded, because startCurrentAd reads the ad player's
     * duration. Removing the listener stops later source loads on the same player from restarting
     * this ad.
     */
    private final void completeSourceLoad() {
        startCurrentAd();
        this.adPlayer.removeEventListener(this.sourceLoadedListener);
        AdPlaybackUtilsKt.playPlayerAsync(this.adPlayer, this.mainHandler);
        ScheduledAdItem scheduledAdItem = this.currentItem;
        if (scheduledAdItem != null) {
            this.eventSender.sendAdStarted(scheduledAdItem);
        }
    }

    private final void enqueue(ScheduledAdItem item) {
        this.pendingItems.add(item);
    }

    /**
     * Nothing happens when no item is current. The order is: detach listeners, apply the
     * content-duration replacement, send the finished event, clear the item, then take the next
     * one.
     */
    private final void finishCurrentAd() {
        ScheduledAdItem scheduledAdItem = this.currentItem;
        if (scheduledAdItem != null) {
            this.adPlayer.removeEventListener(scheduledAdItem.getEventListener());
            this.adPlayer.removeEventListener(this.playbackFinishedListener);
            AdPlaybackUtilsKt.handleReplaceContentDuration(scheduledAdItem, this.timeService, this.playbackService);
            this.eventSender.sendAdFinished(scheduledAdItem);
            clearCurrentAd();
            startNextAd();
            // Content resumes unless the next item taken was loaded, so its ad is starting.
            if (this.currentItem == null || this.currentItem.getLoadState() != AdLoadState.LOADED) {
                AdPlaybackUtilsKt.playPlaybackAsync(this.playbackService, this.mainHandler);
            }
        }
    }

    /**
     * Posted to the main handler; the listeners are added before loadAd so this ad's source-loaded
     * event is not missed. The ad is loaded from the item's ad tag.
     */
    private final void startAdPlayback(final AdBitmovinPlayer player, final ScheduledAdItem adItem) {
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                player.addEventListener(ProgressiveAdPlayer.getSourceLoadedListener(ProgressiveAdPlayer.this));
                player.addEventListener(ProgressiveAdPlayer.getPlaybackFinishedListener(ProgressiveAdPlayer.this));
                player.addEventListener(adItem.getEventListener());
                player.loadAd(new AdMediaInfo(AdPlaybackUtilsKt.getAdTag(adItem)));
            }
        });
    }

    /**
     * Only one item runs at a time: while one is current, new items wait in the queue. The polled
     * item's load state, looked up through a switch map, selects the branch.
     */
    private final void startNextAd() {
        if (this.currentItem != null) {
            return;
        }

        ScheduledAdItem poll = this.pendingItems.poll();
        if (poll != null) {
            AdLoadState state = poll.getLoadState();
            if (state != null) {
                switch (ProgressiveAdPlayerSwitchMaps.$SwitchMap$com$bitmovin$player$services$ads$AdLoadState[state.ordinal()]) {
                    // The item waits: only the state listener is attached, and handleAdState
                    // starts it later.
                    case 1:
                    case 2:
                        poll.addStateListener(this.adStateListener);
                        break;
                    // Content is paused and the ad load starts at once.
                    case 3:
                        poll.addStateListener(this.adStateListener);
                        AdPlaybackUtilsKt.pausePlaybackAsync(this.playbackService, this.mainHandler);
                        startAdPlayback(this.adPlayer, poll);
                        break;
                    // The item is dropped without becoming current and the next one is polled; the
                    // return skips the assignment below, and each further dropped item adds one
                    // level of recursion.
                    case 4:
                        poll.removeStateListener(this.adStateListener);
                        startNextAd();
                        return;
                }
            }
            // Reached for the waiting and starting branches, and also for a null or unmatched
            // state.
            this.currentItem = poll;
        }
    }

    /**
     * Runs on each state change of the current item, through a second switch map; in the first
     * case content is paused and the ad load starts, and states matching neither case cause no
     * action.
     */
    private final void handleAdState(ScheduledAdItem scheduledAdItem) {
        AdLoadState state = scheduledAdItem.getLoadState();
        if (state != null) {
            switch (ProgressiveAdPlayerSwitchMaps.$SwitchMap$com$bitmovin$player$services$ads$AdLoadState$1[state.ordinal()]) {
                case 1:
                    AdPlaybackUtilsKt.pausePlaybackAsync(this.playbackService, this.mainHandler);
                    startAdPlayback(this.adPlayer, scheduledAdItem);
                    return;
                // Discards the item and moves on. Content resumes unless the next item taken was
                // loaded, so its ad is starting.
                case 2:
                    clearCurrentAd();
                    startNextAd();
                    if (this.currentItem == null || this.currentItem.getLoadState() != AdLoadState.LOADED) {
                        AdPlaybackUtilsKt.playPlaybackAsync(this.playbackService, this.mainHandler);
                        break;
                    }
                    break;
            }
        }
    }

    /**
     * The ad gets a fresh random id, the ad player's duration and the item's ad tag, and the break
     * reuses that id. setAd must come before the break is built, because ScheduledAdBreak reads
     * the item's ad.
     */
    private final void startCurrentAd() {
        ScheduledAdItem scheduledAdItem = this.currentItem;
        if (scheduledAdItem != null) {
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkExpressionValueIsNotNull(uuid, "UUID.randomUUID().toString()");
            scheduledAdItem.setAd(new AdInfoImpl(0, 0, this.adPlayer.getDuration(), false, uuid, null, AdPlaybackUtilsKt.getAdTag(scheduledAdItem), null, null, 427, null));
            scheduledAdItem.setAdBreak(new ScheduledAdBreak(uuid, scheduledAdItem, this));
        }
    }

    /**
     * True from completeSourceLoad until clearAdInfo, and false while the item is only queued or
     * loading.
     */
    @Override
    public boolean isAd() {
        ScheduledAdItem scheduledAdItem = this.currentItem;
        return ((scheduledAdItem != null ? scheduledAdItem.getAd() : null) != null);
    }

    @Override
    public void pause() {
        if (!isAd()) {
            return;
        }
        AdPlaybackUtilsKt.pausePlayerAsync(this.adPlayer, this.mainHandler);
    }

    @Override
    public void play() {
        if (!isAd()) {
            return;
        }
        AdPlaybackUtilsKt.playPlayerAsync(this.adPlayer, this.mainHandler);
    }

    /**
     * Null items and items already in error are ignored; any other item joins the queue and starts
     * at once if no ad is current.
     */
    @Override
    public void playAd(ScheduledAdItem item) {
        if (item != null && item.getLoadState() != AdLoadState.ERROR) {
            enqueue(item);
            startNextAd();
        }
    }

    @Override
    public void release() {
    }

    /**
     * Pauses the ad player and finishes the current ad as if it had ended, which moves on to the
     * next queued item.
     */
    @Override
    public void stop() {
        if (!isAd()) {
            return;
        }
        AdPlaybackUtilsKt.pausePlayerAsync(this.adPlayer, this.mainHandler);
        finishCurrentAd();
    }
}
