/*
 * Contract a Navigator hands out through getMediator for bookmark, playback, rating, watched-list
 * and problem-report actions, plus the two analytics mediators. Results come back as Observables;
 * DefaultMediator implements it by emitting nothing and returning false or null.
 */
package axis.android.sdk.client.ui;

import axis.android.sdk.client.bookmarks.BookmarkState;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.Watched;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface ActionsMediator {
    Observable<BookmarkState> getBookmarkEvents();

    Map<String, Integer> getUserRatings();

    Observable<Boolean> toggleBookmark(Navigator navigator, ItemDetail itemDetail);

    Observable<Boolean> addBookmark(ItemDetail itemDetail);

    Observable<Boolean> getAddMyListByDeepLinkPublisher();

    Observable<Boolean> startPlayback(Navigator navigator, ItemDetail itemDetail);

    Observable<List<Watched>> onWatchedListUpdated();

    AnalyticsMediator getAnalytics();

    VideoAnalyticsMediator getVideoAnalyticsMediator();

    boolean hasResumePoint(String id);

    void processAppliedRating(String itemId, int rating);

    void reportProblem(Navigator navigator);

    boolean isItemBookmarked(String itemId);
}
