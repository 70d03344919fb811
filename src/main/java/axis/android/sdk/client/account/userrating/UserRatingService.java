/*
 * Entry point for rating an item. It delegates to the repository, which forwards the call to the
 * network source.
 */
package axis.android.sdk.client.account.userrating;

import axis.android.sdk.client.account.userrating.repository.UserRatingRepository;
import axis.android.sdk.service.model.UserRating;

import rx.Observable;

public class UserRatingService {

    private final UserRatingRepository userRatingRepository;

    public UserRatingService(UserRatingRepository userRatingRepository) {
        this.userRatingRepository = userRatingRepository;
    }

    /**
     * The item id and rating value pass through without range checks. Any validation is left to
     * the server response.
     */
    public Observable<UserRating> rateItem(String itemId, int rating) {
        return userRatingRepository.rateItem(itemId, rating);
    }
}
