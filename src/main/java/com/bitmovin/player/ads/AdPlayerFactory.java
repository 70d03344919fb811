/*
 * Wires ad playback components around a VideoAdPlayer. One method builds an AdPlayerImpl with a
 * shared state tracker and listener; the other builds a ProgressiveAdPlayer with a listener that
 * is given the event dispatcher and the time service.
 */
package com.bitmovin.player.ads;

import android.os.Handler;

import com.bitmovin.player.VideoAdPlayer;
import com.bitmovin.player.services.ServiceRegistry;
import com.bitmovin.player.core.event.EventDispatcher;
import com.bitmovin.player.core.playback.PlaybackService;
import com.bitmovin.player.core.time.TimeService;

/**
 * Factory to construct ad players
 */
public final class AdPlayerFactory {

    public static final AdPlayer createAdPlayer(VideoAdPlayer videoAdPlayer, ServiceRegistry serviceLocator) {
        AdStateTracker tracker = new AdStateTracker(serviceLocator);
        // The player and its listener share one tracker, and the listener needs the player, so the
        // player is built first and given the listener afterwards. Registering the listener on the
        // VideoAdPlayer last means its events reach a fully wired pair.
        AdPlayerImpl p = new AdPlayerImpl(serviceLocator, tracker);
        VideoAdPlayerListener l = new VideoAdPlayerListener(p, videoAdPlayer, tracker);
        p.setListener(l);
        videoAdPlayer.addListener(l);
        return p;
    }

    public static final ProgressiveAdPlayer createAdPlaybackBridge(VideoAdPlayer videoAdPlayer, EventDispatcher eventEmitter,
                                                                   TimeService timeService, PlaybackService playbackService,
                                                                   Handler mainHandler) {
        AdPlaybackEventListener l = new AdPlaybackEventListener(videoAdPlayer, eventEmitter, timeService);
        videoAdPlayer.addListener(l);
        return new ProgressiveAdPlayer(videoAdPlayer, mainHandler, timeService, playbackService, l);
    }
}
