/*
 * Turns title-detail and search actions from the client UI into interaction events on
 * AnalyticsService. Each title action first writes the title and genres of the ItemDetail into the
 * shared AnalyticsParamBuilder with addScreenViewExtraInfoV12 and then logs its event name with
 * that builder. Only rating and search pass a value alongside: the rating as text and the query
 * string. The one builder instance is reused and changed on every call, so each call's data is on
 * it when logInteraction reads it.
 */
package br.jalvenex.play.analytics;

import axis.android.sdk.client.ui.AnalyticsMediator;
import axis.android.sdk.service.model.ItemDetail;

import br.jalvenex.play.analytics.enums.AnalyticsEventName;

public class JalvenexAnalyticsMediator implements AnalyticsMediator {

    private final AnalyticsService analyticsService;
    private final AnalyticsParamBuilder analyticsParamBuilder;

    public JalvenexAnalyticsMediator(AnalyticsService analyticsService, AnalyticsParamBuilder analyticsParamBuilder) {
        this.analyticsService = analyticsService;
        this.analyticsParamBuilder = analyticsParamBuilder;
    }

    @Override
    public void watchMovie(ItemDetail itemDetail) {
        analyticsParamBuilder.addScreenViewExtraInfoV12(itemDetail.getTitle(), itemDetail.getGenres());
        // Watch, watchlist and share events carry no extra value, so the second argument is null.
        analyticsService.logInteraction(AnalyticsEventName.WATCH_MOVIE, null, analyticsParamBuilder);
    }

    @Override
    public void watchTrailer(ItemDetail itemDetail) {
        analyticsParamBuilder.addScreenViewExtraInfoV12(itemDetail.getTitle(), itemDetail.getGenres());
        analyticsService.logInteraction(AnalyticsEventName.WATCH_TRAILER, null, analyticsParamBuilder);
    }

    @Override
    public void watchlistAddTitle(ItemDetail itemDetail) {
        analyticsParamBuilder.addScreenViewExtraInfoV12(itemDetail.getTitle(), itemDetail.getGenres());
        analyticsService.logInteraction(AnalyticsEventName.WATCH_LATER_ADD, null, analyticsParamBuilder);
    }

    @Override
    public void watchlistRemoveTitle(ItemDetail itemDetail) {
        analyticsParamBuilder.addScreenViewExtraInfoV12(itemDetail.getTitle(), itemDetail.getGenres());
        analyticsService.logInteraction(AnalyticsEventName.WATCH_LATER_REMOVE, null, analyticsParamBuilder);
    }

    @Override
    public void rateTitle(ItemDetail itemDetail, float rate) {
        analyticsParamBuilder.addScreenViewExtraInfoV12(itemDetail.getTitle(), itemDetail.getGenres());
        // Float.toString turns a rating of 4.5f into "4.5".
        analyticsService.logInteraction(AnalyticsEventName.RATE, Float.toString(rate), analyticsParamBuilder);
    }

    @Override
    public void shareTitle(ItemDetail itemDetail) {
        analyticsParamBuilder.addScreenViewExtraInfoV12(itemDetail.getTitle(), itemDetail.getGenres());
        analyticsService.logInteraction(AnalyticsEventName.SHARE, null, analyticsParamBuilder);
    }

    @Override
    public void search(String text, int total) {
        // Search records the result count on the builder instead of title data, and the query text
        // travels as the interaction value.
        analyticsParamBuilder.addSearchTotal(total);
        analyticsService.logInteraction(AnalyticsEventName.SEARCH, text, analyticsParamBuilder);
    }
}
