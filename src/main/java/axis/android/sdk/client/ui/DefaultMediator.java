/*
 * No-op ActionsMediator. Every Observable it returns is Observable.empty, which completes at once
 * without emitting. Every boolean query answers false, ratings are an empty immutable map, and the
 * two void actions do nothing.
 */
package axis.android.sdk.client.ui;

import axis.android.sdk.client.bookmarks.BookmarkState;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.Watched;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class DefaultMediator implements ActionsMediator {

    @Override
    public Observable<BookmarkState> getBookmarkEvents() {
        return Observable.empty();
    }

    @Override
    public Map<String, Integer> getUserRatings() {
        return Collections.emptyMap();
    }

    @Override
    public boolean isItemBookmarked(String itemId) {
        return false;
    }

    @Override
    public Observable<Boolean> toggleBookmark(Navigator navigator, ItemDetail itemDetail) {
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> addBookmark(ItemDetail itemDetail) {
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> getAddMyListByDeepLinkPublisher() {
        return Observable.empty();
    }

    /**
     * Completes without emitting, so a caller waiting for a playback result receives no value.
     */
    @Override
    public Observable<Boolean> startPlayback(Navigator navigator, ItemDetail itemDetail) {
        return Observable.empty();
    }

    @Override
    public Observable<List<Watched>> onWatchedListUpdated() {
        return Observable.empty();
    }

    /**
     * Returns null, as does getVideoAnalyticsMediator, so callers must check before using either.
     */
    @Override
    public AnalyticsMediator getAnalytics() {
        return null;
    }

    @Override
    public VideoAnalyticsMediator getVideoAnalyticsMediator() {
        return null;
    }

    @Override
    public boolean hasResumePoint(String id) {
        return false;
    }

    @Override
    public void processAppliedRating(String itemId, int rating) {

    }

    @Override
    public void reportProblem(Navigator navigator) {
        // NOP
    }
}
