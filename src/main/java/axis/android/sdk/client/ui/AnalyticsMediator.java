/*
 * Analytics callbacks for title actions: trailer and movie playback, watchlist add and remove,
 * rating, sharing, and a search query with its result count.
 */
package axis.android.sdk.client.ui;

import axis.android.sdk.service.model.ItemDetail;

public interface AnalyticsMediator {

    void watchTrailer(ItemDetail itemDetail);

    void watchMovie(ItemDetail itemDetail);

    void watchlistAddTitle(ItemDetail itemDetail);

    void watchlistRemoveTitle(ItemDetail itemDetail);

    void rateTitle(ItemDetail itemDetail, float rating);

    void shareTitle(ItemDetail itemDetail);

    void search(String query, int resultCount);
}
