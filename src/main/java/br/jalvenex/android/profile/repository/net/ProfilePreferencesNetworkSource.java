/*
 * Reaches a single account profile by id through an AccountApi built by the ApiHandler: it sends
 * profile updates and fetches a profile summary, leaving the trailing null argument of each call
 * unset.
 */
package br.jalvenex.android.profile.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.api.AccountApi;
import axis.android.sdk.service.model.ProfileSummary;
import axis.android.sdk.service.model.ProfileUpdateRequest;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;

public class ProfilePreferencesNetworkSource {

    private final AccountApi accountApi;

    @Inject
    public ProfilePreferencesNetworkSource(ApiHandler apiHandler) {
        accountApi = apiHandler.createService(AccountApi.class);
    }

    /**
     * Only success or failure reaches the caller, because toCompletable drops the unwrapped
     * response.
     */
    public Completable updateProfileDetails(String profileId, ProfileUpdateRequest body) {
        return accountApi.updateProfileWithId(profileId, body, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream())
                .toCompletable();
    }

    /**
     * Emits an Optional around the summary rather than the summary itself, through the safe unwrap
     * transformer.
     */
    public Observable<Optional<ProfileSummary>> getProfile(String profileId) {
        return accountApi.getProfileWithId(profileId, null)
                .compose(AppTransformers.unWrapResponseSafeWithErrorOnStream());
    }
}
