/*
 * Picks a delegate loader by the ad source type of the item's current source. One internal
 * listener, installed on every delegate, retries a failed load with the next source before
 * reporting failure outward. Delegates report only to this class, and only final failures reach
 * the outer listener.
 */
package com.bitmovin.player.ads;

import com.bitmovin.player.config.advertising.AdSourceType;
import com.bitmovin.player.model.advertising.AdConfiguration;

import java.util.Map;

/**
 * Ad loader that delegates to a loader per ad source type and falls back to the next source on failure
 */
public final class WaterfallAdLoader implements AdLoader {

    private final Map<AdSourceType, AdLoader> loaders;
    private AdLoaderListener listener;

    private final AdLoaderListener internalListener = new AdLoaderListener() {
        @Override
        public void onAdLoadError(ScheduledAdItem scheduledAdItem, int code, String message,
                                  AdConfiguration adConfiguration) {
            // With sources A, B and C, a failure on A at index 0 moves the index to 1 and reloads,
            // possibly through another loader if B's type differs. A failure on C, with no next
            // source, marks the item ERROR and notifies the outer listener.
            if (scheduledAdItem != null && scheduledAdItem.hasNextSource()) {
                ScheduledAdItemKt.getLogger().c("failed to load ad, try waterfalling: "
                                                + scheduledAdItem.getAdItem().getSources()[scheduledAdItem
                    .getWaterfallingIndex()].getTag());
                scheduledAdItem.setWaterfallingIndex(scheduledAdItem.getWaterfallingIndex() + 1);
                // The state goes back to NOT_LOADED between attempts, and the delegate sets
                // LOADING again when it issues the next request.
                scheduledAdItem.setState(AdLoadState.NOT_LOADED);
                loadAd(scheduledAdItem);

            } else {
                if (scheduledAdItem != null) {
                    scheduledAdItem.setState(AdLoadState.ERROR);
                }
                if (listener != null) {
                    listener.onAdLoadError(scheduledAdItem, code, message, adConfiguration);
                }
            }
        }
    };

    public WaterfallAdLoader(Map<AdSourceType, ? extends AdLoader> loaders) {
        this.loaders = (Map<AdSourceType, AdLoader>) loaders;
        for (AdLoader l : loaders.values()) {
            l.setListener(internalListener);
        }
    }

    @Override
    public void release() {
        for (AdLoader l : loaders.values()) {
            l.release();
        }
        // Clearing the outer listener means any later failure from a delegate is not forwarded.
        listener = null;
    }

    @Override
    public void setListener(AdLoaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(ScheduledAdItem scheduledAdItem) {
        // A null item is ignored. An item whose type has no loader is only logged, so its state
        // stays unchanged and no error is reported.
        if (scheduledAdItem == null) {
            return;
        }
        AdLoader l = loaders.get(ScheduledAdItemKt.getAdSourceType(scheduledAdItem));
        if (l != null) {
            l.loadAd(scheduledAdItem);
        } else {
            ScheduledAdItemKt.getLogger().error("no ad loader registered for ad type " + ScheduledAdItemKt.getAdSourceType(scheduledAdItem));
        }
    }
}
