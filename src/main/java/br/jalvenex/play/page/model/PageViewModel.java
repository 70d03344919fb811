/*
 * Loads a page from the page service, shaping the request and result by the current authentication
 * state. Signed-in users get a subscription-aware request, an optional kids filter written into
 * the params, and profile-specific lists filled in after the page arrives; guests get the plain
 * page. The result passes through the app's scheduler and error transformers before reaching
 * callers.
 */
package br.jalvenex.play.page.model;

import android.support.annotation.NonNull;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.page.PageParams;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.Page;

import br.jalvenex.android.page.PageService;
import br.jalvenex.android.profile.ProfileMyListService;
import br.jalvenex.android.profile.ProfileRecommendationsService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.page.util.CustomListsUtil;
import br.jalvenex.play.page.util.FilterPageUtil;

import rx.Observable;

public class PageViewModel {

    @NonNull
    private final PageService pageService;
    @NonNull
    private final AuthenticationFlow authenticationFlow;
    @NonNull
    private final ProfileMyListService profileMyListService;
    @NonNull
    private final ProfileRecommendationsService profileRecommendationsService;
    @NonNull
    private final ConfigModel configModel;

    public PageViewModel(@NonNull PageService pageService,
                         @NonNull AuthenticationFlow authenticationFlow,
                         @NonNull ProfileMyListService profileMyListService,
                         @NonNull ProfileRecommendationsService profileRecommendationsService,
                         @NonNull ConfigModel configModel) {
        this.pageService = pageService;
        this.authenticationFlow = authenticationFlow;
        this.profileMyListService = profileMyListService;
        this.profileRecommendationsService = profileRecommendationsService;
        this.configModel = configModel;
    }

    /**
     * The authentication state is read when this method is called, not when the Observable is
     * subscribed.
     */
    public Observable<Optional<Page>> loadPage(@NonNull PageParams params) {
        return preparePageObservable(params)
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError());
    }

    private Observable<Optional<Page>> preparePageObservable(@NonNull PageParams params) {
        // The context is fetched once and reused for the state check, the kids filter and the
        // subscription code.
        AuthenticationContext authenticationContext = authenticationFlow.getContext();

        if (authenticationContext.getCurrentState() == AuthenticationState.SIGNED_IN) {
            // Must run before the request is built, because it mutates the params object that the
            // service call then reads.
            applyKidsFilter(params, authenticationContext);
            // My List and recommendation entries are filled in after the page arrives; see
            // CustomListsUtil.
            return getPageObservable(params, authenticationContext.getAccount().getSubscriptionCode())
                    .flatMap(CustomListsUtil.resolveCustomLists(profileMyListService, profileRecommendationsService, authenticationFlow));
        } else {
            return getPageObservable(params);
        }
    }

    /**
     * Mutates the caller's params only for a kid-mode profile: segments come from the profile as
     * CSV params, so a profile with segments a and b sends them comma-separated, and the max
     * rating comes from config, which is null when the config is missing.
     */
    private void applyKidsFilter(@NonNull PageParams params, AuthenticationContext authenticationContext) {
        if (authenticationContext.getProfileDetail().getKidMode()) {
            params.segments = new CollectionFormats.CSVParams(authenticationContext.getProfileDetail().getSegments());
            params.maxRating = FilterPageUtil.getKidsMaxRating(configModel);
        }
    }

    private Observable<Optional<Page>> getPageObservable(@NonNull PageParams params) {
        return pageService.getPage(params);
    }

    private Observable<Optional<Page>> getPageObservable(@NonNull PageParams params, String subscriptionCode) {
        return pageService.getPage(params, subscriptionCode);
    }

    public boolean isUserSignedIn() {
        return authenticationFlow.isOnSignedInState();
    }

    /**
     * The same kid-mode test used when loading, without touching params: true only when signed in
     * and the current profile is in kid mode.
     */
    public boolean applyKidsFilter() {
        return isUserSignedIn() && authenticationFlow.getContext().getProfileDetail().getKidMode();
    }
}
