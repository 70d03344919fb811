/*
 * A one-ad break built for the current progressive ad: it shares the ad's id, computes its
 * schedule time from the item and the content duration, and takes the replace-content duration
 * from the item's ad configuration. All values are fixed at construction.
 */
package com.bitmovin.player.ads;

import com.bitmovin.player.model.advertising.Ad;
import com.bitmovin.player.model.advertising.AdBreak;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ScheduledAdBreak implements AdBreak {
    private final String adId;
    private final Double replaceContentDuration;
    private final double scheduleTime;
    private final List<Ad> ads;
    public final ProgressiveAdPlayer player;

    public ScheduledAdBreak(String adId2, ScheduledAdItem adItem, ProgressiveAdPlayer player2) {
        this.player = player2;
        this.adId = adId2;
        // The content duration is read from the player's time service once, here, so later changes
        // to that duration are not reflected.
        this.scheduleTime = adItem.calculateScheduleTime(ProgressiveAdPlayer.getTimeService(this.player).getDuration());
        this.ads = CollectionsKt.listOf(adItem.getAd());
        this.replaceContentDuration = adItem.getAdConfiguration().getReplaceContentDuration();
    }

    @Override
    public List<Ad> getAds() {
        return this.ads;
    }

    @Override
    public String getId() {
        return this.adId;
    }

    @Override
    public Double getReplaceContentDuration() {
        return this.replaceContentDuration;
    }

    @Override
    public double getScheduleTime() {
        return this.scheduleTime;
    }
}
