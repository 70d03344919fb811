/*
 * Fetches the current profile's details from the remote profile API. It builds the service proxy
 * once and sends each response through a shared transformer, so callers receive ProfileDetail
 * values.
 */
package br.jalvenex.android.authentication.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.ProfileApi;
import axis.android.sdk.service.model.ProfileDetail;

import javax.inject.Inject;

import rx.Observable;

public class ProfileDetailNetworkSource {
    private final ProfileApi profileApi;

    @Inject
    public ProfileDetailNetworkSource(ApiHandler apiHandler) {
        // Created once per instance and reused by every getProfileDetail call.
        profileApi = apiHandler.createService(ProfileApi.class);
    }

    public Observable<ProfileDetail> getProfileDetail() {
        // The null argument reaches the API method unchanged.
        return profileApi.getProfile(null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }
}
