/*
 * Sends item ratings through a ProfileApi built once from the ApiHandler. The response is
 * unwrapped into a UserRating by the shared transformer.
 */
package axis.android.sdk.client.account.userrating.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.ProfileApi;
import axis.android.sdk.service.model.UserRating;

import rx.Observable;

public class UserRatingNetworkSource {

    private final ProfileApi profileApi;

    public UserRatingNetworkSource(ApiHandler apiHandler) {
        profileApi = apiHandler.createService(ProfileApi.class);
    }

    /**
     * The third API argument is left null. Nothing is sent until the returned Observable is
     * subscribed.
     */
    public Observable<UserRating> rateItem(String itemId, int rating) {
        return profileApi
                .rateItem(itemId, rating, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }
}
