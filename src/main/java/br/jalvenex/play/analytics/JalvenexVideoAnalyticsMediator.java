/*
 * Forwards the player SDK's video-analytics hooks to a VideoAnalyticsInfoStore: the item summary
 * is stored as given, and initialisation returns the store's init observable, which must be
 * subscribed for the network type and device ID to be filled.
 */
package br.jalvenex.play.analytics;

import axis.android.sdk.client.ui.VideoAnalyticsMediator;
import axis.android.sdk.service.model.ItemSummary;

import rx.Observable;

public class JalvenexVideoAnalyticsMediator implements VideoAnalyticsMediator {

    private final VideoAnalyticsInfoStore videoAnalyticsInfoStore;

    public JalvenexVideoAnalyticsMediator(VideoAnalyticsInfoStore videoAnalyticsInfoStore) {
        this.videoAnalyticsInfoStore = videoAnalyticsInfoStore;
    }

    @Override
    public void setVideoAnalyticsInfoItemSummary(ItemSummary itemSummary) {
        videoAnalyticsInfoStore.setItemSummary(itemSummary);
    }

    @Override
    public Observable<Void> initVideoAnalyticsInfo() {
        return videoAnalyticsInfoStore.init();
    }
}
