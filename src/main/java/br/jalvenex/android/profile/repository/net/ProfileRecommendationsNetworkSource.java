/*
 * Fetches profile recommendations from the ProfileApi and treats an HTTP 412 reply as having no
 * recommendations rather than as an error.
 */
package br.jalvenex.android.profile.repository.net;

import axis.android.sdk.client.base.exception.NetworkApiException;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.api.ProfileApi;
import axis.android.sdk.service.model.ItemList;

import rx.Observable;

public class ProfileRecommendationsNetworkSource {

    private final ProfileApi profileApi;

    public ProfileRecommendationsNetworkSource(ApiHandler apiHandler) {
        profileApi = apiHandler.createService(ProfileApi.class);
    }

    public Observable<Optional<ItemList>> getProfileRecommendations() {
        return profileApi.getRecommendations(null, null, null, null)
                .compose(AppTransformers.unWrapResponseSafeWithErrorOnStream())
                .onErrorResumeNext(this::handleNoDataForRecommendations);
    }

    /**
     * Fallback for onErrorResumeNext. A NetworkApiException whose HTTP code string equals "412"
     * becomes a single Optional.empty() emission, after which the stream completes normally. Any
     * other throwable, such as a 500 reply or an IO failure, is re-emitted unchanged.
     */
    private Observable<Optional<ItemList>> handleNoDataForRecommendations(Throwable throwable) {
        if (throwable instanceof NetworkApiException && ((NetworkApiException) throwable).getHttpCode().equals("412"))
        {
            return Observable.just(Optional.empty());
        } else {
            return Observable.error(throwable);
        }
    }
}
