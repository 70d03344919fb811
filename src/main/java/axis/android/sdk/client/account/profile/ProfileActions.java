/*
 * Fetches the signed-in profile through a ProfileApi built from the handler. Each successful
 * response body is copied into the shared ProfileModel as it passes through the stream. clear
 * empties that model again. The model is written only when the observable emits, that is, after
 * someone subscribes.
 */
package axis.android.sdk.client.account.profile;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.RxUtils;
import axis.android.sdk.service.api.ProfileApi;
import axis.android.sdk.service.model.ProfileDetail;

import retrofit2.Response;

import rx.Observable;

public class ProfileActions {
    private final SessionManager sessionManager;

    protected ProfileModel profileModel;
    protected AuthActions authActions;
    private ProfileApi profileApi;

    public ProfileActions(ApiHandler apiClient, SessionManager sessionManager, ProfileModel profileModel, AuthActions authActions) {
        this.sessionManager = sessionManager;
        this.profileModel = profileModel;
        this.authActions = authActions;
        this.profileApi = apiClient.createService(ProfileApi.class);
    }

    /**
     * The Retrofit Response is returned unchanged, so callers still see the status code and error
     * body. The map only stores the profile as a side effect.
     */
    public Observable<Response<ProfileDetail>> getProfile() {
        return RxUtils.inBackground(profileApi.getProfile(null)
                .map(response -> {
                    // Retrofit gives error responses a null body. On an error the stored profile
                    // is therefore left as it was, not cleared.
                    if (response.body() != null) {
                        profileModel.setProfile(response.body());
                    }
                    return response;
                }));
    }

    /**
     * Resets the stored profile to null. A getProfile already subscribed can store a profile again
     * when it later emits.
     */
    public void clear() {
        profileModel.setProfile(null);
    }
}
