/*
 * Sends each scheduled ad to the player registered for the ad source type of the item's current
 * waterfall source. Pause, play, stop and release go to every registered player. The map is kept
 * as passed in, so changes its owner makes later are seen here.
 */
package com.bitmovin.player.ads;

import com.bitmovin.player.config.advertising.AdSourceType;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Ad player that processes different ad formats, based on their type
 */
public final class CompositeAdPlayer implements AdPlayer {
    private final Map<AdSourceType, AdPlayer> players;

    /**
     * The unchecked cast only widens the value type; the map is stored as given and is not copied.
     */
    public CompositeAdPlayer(final Map<AdSourceType, ? extends AdPlayer> players) {
        this.players = (Map<AdSourceType, AdPlayer>) players;
    }

    @Override
    public void playAd(final ScheduledAdItem scheduledAdItem) {
        // The type is taken from the source at the item's waterfalling index, so a retried item
        // can go to a different player. A type with no registered player is only logged, and the
        // ad is not played.
        final AdPlayer p = this.players.get(ScheduledAdItemKt.getAdSourceType(scheduledAdItem));
        if (p != null) {
            p.playAd(scheduledAdItem);
        } else {
            CompositeAdPlayerKt.getLogger().error("no ad player registered for ad type " + ScheduledAdItemKt.getAdSourceType(scheduledAdItem));
        }
    }

    @Override
    public boolean isAd() {
        final Collection<AdPlayer> values = this.players.values();
        final Collection collection = values;
        boolean anyAd = false;
        // Returns true as soon as any player reports an ad, and false when the map is empty.
        if (!(collection instanceof Collection) || !collection.isEmpty()) {
            final Iterator<AdPlayer> iterator = values.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isAd()) {
                    anyAd = true;
                    break;
                }
            }
        }
        return anyAd;
    }

    @Override
    public void pause() {
        // Control calls reach every player in the map's iteration order, whether or not that
        // player is showing an ad.
        final Iterator<AdPlayer> iterator = this.players.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().pause();
        }
    }

    @Override
    public void play() {
        final Iterator<AdPlayer> iterator = this.players.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().play();
        }
    }

    @Override
    public void release() {
        final Iterator<AdPlayer> iterator = this.players.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().release();
        }
    }

    @Override
    public void stop() {
        final Iterator<AdPlayer> iterator = this.players.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().stop();
        }
    }
}
