/*
 * Static helpers for ad playback. They read the ad tag of the source currently chosen by the
 * waterfalling index, post play and pause calls for the player or the playback service onto a
 * Handler's thread, and move content playback past the span an ad replaces. The public methods
 * only forward to private ones. Posted calls run later, in the Handler's queue order, not before
 * the method returns.
 */
package com.bitmovin.player.ads;

import android.os.Handler;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.config.advertising.AdItem;
import com.bitmovin.player.config.advertising.AdSource;
import com.bitmovin.player.core.playback.PlaybackService;
import com.bitmovin.player.core.time.TimeService;

public final class AdPlaybackUtilsKt {

    public static final String getAdTag(ScheduledAdItem scheduledAdItem) {
        return readAdTag(scheduledAdItem);
    }

    public static final void playPlayerAsync(final BitmovinPlayer playPlayerAsync, final Handler handler) {
        postPlay(playPlayerAsync, handler);
    }

    /**
     * Posting rather than calling directly lets callers on any thread have the pause run on the
     * Handler's thread.
     */
    private static final void postPause(final BitmovinPlayer bitmovinPlayer, final Handler handler) {
        handler.post((Runnable) new Runnable() {
            @Override
            public final void run() {
                bitmovinPlayer.pause();
            }
        });
    }

    private static final void postPlay(final BitmovinPlayer bitmovinPlayer, final Handler handler) {
        handler.post((Runnable) new Runnable() {
            @Override
            public final void run() {
                bitmovinPlayer.play();
            }
        });
    }

    public static final void pausePlayerAsync(final BitmovinPlayer pausePlayerAsync, final Handler handler) {
        postPause(pausePlayerAsync, handler);
    }

    public static final void playPlaybackAsync(final PlaybackService playbackService, final Handler handler) {
        postPlaybackPlay(playbackService, handler);
    }

    private static final void postPlaybackPause(final PlaybackService playbackService, final Handler handler) {
        handler.post((Runnable) new Runnable() {
            @Override
            public final void run() {
                playbackService.pause();
            }
        });
    }

    private static final void postPlaybackPlay(final PlaybackService playbackService, final Handler handler) {
        handler.post((Runnable) new Runnable() {
            @Override
            public final void run() {
                playbackService.play();
            }
        });
    }

    public static final void pausePlaybackAsync(final PlaybackService playbackService, final Handler handler) {
        postPlaybackPause(playbackService, handler);
    }

    /**
     * Reads the source at the item's waterfalling index, so the tag follows WaterfallAdLoader as
     * it advances that index; an index outside the sources array throws.
     */
    private static final String readAdTag(final ScheduledAdItem scheduledAdItem) {
        final Object o = scheduledAdItem.getAdItem();
        final Object o2 = ((AdItem) o).getSources()[scheduledAdItem.getWaterfallingIndex()];
        return ((AdSource) o2).getTag();
    }

    /**
     * Nothing happens when the item has no AdItem, when the AdItem has no replace duration, or
     * when that duration is zero or negative.
     */
    public static final void handleReplaceContentDuration(final ScheduledAdItem scheduledAdItem, final TimeService timeService, final PlaybackService playbackService) {
        final AdItem adItem = scheduledAdItem.getAdItem();
        Double replaceContentDuration;
        if (adItem != null) {
            replaceContentDuration = adItem.getReplaceContentDuration();
        } else {
            replaceContentDuration = null;
        }
        if (replaceContentDuration != null) {
            final double doubleValue = replaceContentDuration;
            if (doubleValue <= 0.0) {
                return;
            }
            if (playbackService.isLive()) {
                final double timeShift = timeService.getTimeShift();
                // For live streams the shift is an offset from the live edge, so the replace
                // duration is added to it. For example, shift -30 with replace 10 gives -20, and
                // shift -5 with replace 10 gives 5, which becomes 0.
                final double n = doubleValue + timeShift;
                // a live time shift never goes past the live edge
                double n2;
                if (n > 0.0) {
                    n2 = 0.0;
                }
                else {
                    n2 = n;
                }
                playbackService.timeShift(n2, false);
            }
            else {
                // For non-live content the target is the value resolveDuration returns for the
                // content duration, plus the replace duration. For example, 60 plus 15 seeks to
                // 75, but only when that is ahead of the current time, so playback never jumps
                // backwards.
                final double resolveDuration = scheduledAdItem.resolveDuration(timeService.getDuration());
                final double n3 = doubleValue + resolveDuration;
                if (n3 > timeService.getCurrentTime()) {
                    playbackService.seek(n3, false);
                }
            }
        }
    }
}
