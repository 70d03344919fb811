/*
 * Video analytics hook: an Observable that prepares analytics info, and a setter for the current
 * item.
 */
package axis.android.sdk.client.ui;

import axis.android.sdk.service.model.ItemSummary;

import rx.Observable;

public interface VideoAnalyticsMediator {
    Observable<Void> initVideoAnalyticsInfo();

    void setVideoAnalyticsInfoItemSummary(ItemSummary itemSummary);
}
