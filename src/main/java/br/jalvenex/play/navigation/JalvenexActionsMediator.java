/*
 * Implements the SDK's ActionsMediator by routing UI actions to app services. Ratings go to
 * RatingsInteractor, bookmarks to BookmarksInteractor after authentication and kid-mode checks,
 * playback through the authentication request flow, and problem reports to ZendeskManager.
 * Bookmark changes are announced through BookmarkEventPublisher; additions made by addBookmark are
 * also emitted on a local subject exposed by getAddMyListByDeepLinkPublisher. Kid-mode decisions
 * depend on the configured classification table: an item is allowed only when its classification
 * code matches an entry whose level is 10 or lower.
 */
package br.jalvenex.play.navigation;

import axis.android.sdk.client.bookmarks.BookmarkState;
import axis.android.sdk.client.bookmarks.ToggleBookmarkException;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.ui.ActionsMediator;
import axis.android.sdk.client.ui.AnalyticsMediator;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.client.ui.VideoAnalyticsMediator;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.Classification;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.Watched;

import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.JalvenexAnalyticsMediator;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.authentication.interactors.RequestAuthenticationInteractor;
import br.jalvenex.play.bookmarks.BookmarkEventPublisher;
import br.jalvenex.play.bookmarks.BookmarksInteractor;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.navigation.watched.WatchedItemEventsPublisher;
import br.jalvenex.play.ratings.RatingsInteractor;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

public class JalvenexActionsMediator implements ActionsMediator {

    /**
     * Emits one Boolean per addBookmark outcome: the bookmarked state, or false when kid mode
     * refuses the item.
     */
    private final PublishSubject<Boolean> addMyListByDeepLinkPublisher = PublishSubject.create();

    private final AuthenticationFlow authenticationFlow;
    private final ConfigModel configModel;
    private final RequestAuthenticationInteractor requestAuthenticationInteractor;
    private final BookmarksInteractor bookmarksInteractor;
    private final RatingsInteractor ratingsInteractor;
    private final AnalyticsService analyticsService;
    private final WatchedItemEventsPublisher watchedItemEventsPublisher;
    private final VideoAnalyticsMediator videoAnalyticsMediator;
    private final ZendeskManager zendeskManager;
    private final BookmarkEventPublisher bookmarkEventPublisher;
    private final AnalyticsParamBuilder analyticsParamBuilder;

    public JalvenexActionsMediator(AuthenticationFlow authenticationFlow,
                                   ConfigModel configModel,
                                   RequestAuthenticationInteractor requestAuthenticationInteractor,
                                   BookmarksInteractor bookmarksInteractor,
                                   RatingsInteractor ratingsInteractor,
                                   AnalyticsService analyticsService,
                                   WatchedItemEventsPublisher watchedItemEventsPublisher,
                                   VideoAnalyticsMediator videoAnalyticsMediator,
                                   ZendeskManager zendeskManager,
                                   BookmarkEventPublisher bookmarkEventPublisher,
                                   AnalyticsParamBuilder analyticsParamBuilder) {
        this.authenticationFlow = authenticationFlow;
        this.configModel = configModel;
        this.requestAuthenticationInteractor = requestAuthenticationInteractor;
        this.bookmarksInteractor = bookmarksInteractor;
        this.ratingsInteractor = ratingsInteractor;
        this.analyticsService = analyticsService;
        this.watchedItemEventsPublisher = watchedItemEventsPublisher;
        this.videoAnalyticsMediator = videoAnalyticsMediator;
        this.zendeskManager = zendeskManager;
        this.bookmarkEventPublisher = bookmarkEventPublisher;
        this.analyticsParamBuilder = analyticsParamBuilder;
    }

    @Override
    public void processAppliedRating(String itemId, int ratingScore) {
        ratingsInteractor.updateRatings(itemId, ratingScore);
    }

    @Override
    public Map<String, Integer> getUserRatings() {
        return ratingsInteractor.getUserRatings();
    }

    /**
     * Runs the authentication request first, and only SIGNED_IN continues.
     * SIGNED_IN_SWITCH_PROFILE ends in USER_NOT_LOGIN_EXCEPTION here, unlike startPlayback, which
     * accepts both states.
     */
    @Override
    public Observable<Boolean> toggleBookmark(Navigator navigator, ItemDetail itemDetail) {
        return requestAuthenticationInteractor.start(navigator)
                .flatMap(authenticationState -> {
                    if (authenticationState == AuthenticationState.SIGNED_IN) {
                        // A kid-mode profile can only bookmark items whose classification resolves
                        // to level 10 or lower; anything else fails with
                        // PROFILE_NOT_ALLOWED_EXCEPTION.
                        if ( (authenticationFlow.getContext().getProfileDetail().getKidMode())
                                && !(isKidCouldWatch(itemDetail.getClassification()))){
                            return Observable
                                    .error(new ToggleBookmarkException("PROFILE_NOT_ALLOWED_EXCEPTION"));
                        }
                        // Subscribers of getBookmarkEvents learn the new state together with the
                        // item id after each toggle.
                        return bookmarksInteractor.toggleBookmark(itemDetail.getId())
                                .doOnNext(isBookmarked -> bookmarkEventPublisher.notify(
                                        new BookmarkState(isBookmarked, itemDetail.getId())));
                    } else {
                        return Observable
                                .error(new ToggleBookmarkException("USER_NOT_LOGIN_EXCEPTION"));
                    }
                });
    }

    /**
     * Makes no authentication request, yet reads the current profile detail directly, so a profile
     * must already be loaded. Unlike toggleBookmark, the result is also pushed to the deep-link
     * stream.
     */
    @Override
    public Observable<Boolean> addBookmark(ItemDetail itemDetail) {
        if ( (authenticationFlow.getContext().getProfileDetail().getKidMode())
                && !(isKidCouldWatch(itemDetail.getClassification()))){
            // A refusal is reported on the deep-link stream as not bookmarked, keeping the
            // stream open for later results.
            addMyListByDeepLinkPublisher.onNext(false);
            return Observable
                    .error(new ToggleBookmarkException("PROFILE_NOT_ALLOWED_EXCEPTION"));
        }

        return bookmarksInteractor.addBookmark(itemDetail.getId())
                .doOnNext(isBookmarked -> {
                    bookmarkEventPublisher.notify(
                            new BookmarkState(isBookmarked, itemDetail.getId()));
                    addMyListByDeepLinkPublisher.onNext(isBookmarked);
                });
    }

    @Override
    public Observable<Boolean> getAddMyListByDeepLinkPublisher() {
        return addMyListByDeepLinkPublisher.asObservable();
    }

    /**
     * A missing classification counts as not allowed. Example: if code "A12" is configured at
     * level 12, it is refused; at level 10 it is allowed; an unconfigured code gives null and is
     * refused.
     */
    private boolean isKidCouldWatch(ClassificationSummary classificationSummary) {
        if (Objects.isNull(classificationSummary)){
            return false;
        }
        Integer level = getClassificationLevel(classificationSummary.getCode());
        return level != null && level <= 10;
    }

    /**
     * Scans the configured classification entries in stream order and returns the level of the
     * first entry whose code matches, ignoring case. Returns null when no entry matches.
     */
    private Integer getClassificationLevel(String code) {
        Map.Entry<String, Classification> classificationEntry = Stream.of(configModel.getAppConfig().getClassification())
                .filter(config -> config.getValue().getCode().equalsIgnoreCase(code))
                .findFirst().orElse(null);

        if (classificationEntry == null) {
            return null;
        }

        Classification classification = classificationEntry.getValue();

        return classification.getLevel();
    }

    @Override
    public Observable<BookmarkState> getBookmarkEvents() {
        return bookmarkEventPublisher.getBookmarkEvent();
    }

    @Override
    public boolean isItemBookmarked(String itemId) {
        return bookmarksInteractor.isItemBookmarked(itemId);
    }

    /**
     * The marketing parameter is recorded before authentication, whatever the outcome, and a null
     * path is stored as an empty string. The result is true for SIGNED_IN or
     * SIGNED_IN_SWITCH_PROFILE and false for any other state.
     */
    @Override
    public Observable<Boolean> startPlayback(Navigator navigator, ItemDetail itemDetail) {
        if (itemDetail != null) {
            setMarketingLpContentParam(itemDetail.getPath() == null ? "" : itemDetail.getPath());
        }

        return requestAuthenticationInteractor.start(navigator)
                .flatMap(authenticationState -> {
                    if (authenticationState == AuthenticationState.SIGNED_IN
                            || authenticationState == AuthenticationState.SIGNED_IN_SWITCH_PROFILE) {
                        return Observable.just(true);
                    } else {
                        return Observable.just(false);
                    }
                });
    }

    /**
     * Copies any existing marketing params into a new map, overwrites lp_content, and hands the
     * whole map back, so the other keys survive.
     */
    private void setMarketingLpContentParam(String path) {
        Map<String, String> marketingParams = new HashMap<>();

        if(authenticationFlow.getMarketingParams() != null) {
            marketingParams.putAll(authenticationFlow.getMarketingParams());
        }
        marketingParams.put("lp_content", path);

        authenticationFlow.setMarketingParams(marketingParams);
    }

    /**
     * The content of each event is ignored; every event is mapped to a fresh list of the current
     * profile's watched values.
     */
    @Override
    public Observable<List<Watched>> onWatchedListUpdated() {
        return watchedItemEventsPublisher.getMyListEvent()
                .map(event -> new ArrayList<>(authenticationFlow.getContext().getProfileDetail().getWatched().values()));
    }

    /**
     * A SIGNED_IN profile whose watched entry for the item has position 42 yields true. Position
     * 0, a missing context, or any other state, including SIGNED_IN_SWITCH_PROFILE, yields false.
     */
    @Override
    public boolean hasResumePoint(String itemId) {
        return Optional.ofNullable(authenticationFlow.getContext())
                .when(authenticationContext -> authenticationContext.getCurrentState() == AuthenticationState.SIGNED_IN)
                .map(AuthenticationContext::getProfileDetail)
                .map(ProfileDetail::getWatched)
                .map(watchedMap -> watchedMap.get(itemId))
                .map(Watched::getPosition)
                .map(position -> position > 0)
                .orElse(false);
    }

    /**
     * Builds a new mediator on every call, over the same shared service and parameter builder.
     */
    @Override
    public AnalyticsMediator getAnalytics() {
        return new JalvenexAnalyticsMediator(analyticsService, analyticsParamBuilder);
    }

    @Override
    public void reportProblem(Navigator navigator) {
        zendeskManager
                .withNavigator(navigator)
                .reportIssue();
    }

    @Override
    public VideoAnalyticsMediator getVideoAnalyticsMediator() {
        return videoAnalyticsMediator;
    }
}
