/*
 * Forwards rating calls to UserRatingNetworkSource unchanged, with no caching or local state of
 * its own.
 */
package axis.android.sdk.client.account.userrating.repository;

import axis.android.sdk.client.account.userrating.repository.net.UserRatingNetworkSource;
import axis.android.sdk.service.model.UserRating;

import rx.Observable;

public class UserRatingRepository {

    private final UserRatingNetworkSource userRatingNetworkSource;

    public UserRatingRepository(UserRatingNetworkSource userRatingNetworkSource) {
        this.userRatingNetworkSource = userRatingNetworkSource;
    }

    /**
     * Returns the network source's Observable directly, so errors from the request reach the
     * subscriber unaltered.
     */
    public Observable<UserRating> rateItem(String itemId, int rating) {
        return userRatingNetworkSource.rateItem(itemId, rating);
    }
}
