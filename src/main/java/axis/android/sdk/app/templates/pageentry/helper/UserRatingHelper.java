/*
 * Reads and records a user's rating of a single item. It combines a caller-supplied map from item
 * id to the user's own rating with a service that submits new ratings. setup must be called first:
 * every getter and rateItem checks that an item is set and fails its precondition otherwise. A
 * null map makes the own rating read as 0 and leaves successful ratings unrecorded.
 */
package axis.android.sdk.app.templates.pageentry.helper;

import axis.android.sdk.client.account.userrating.UserRatingService;
import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.UserRating;

import java.math.BigDecimal;
import java.util.Map;

import rx.Observable;

public class UserRatingHelper {

    private final UserRatingService userRatingService;
    private final Map<String, Integer> rated;
    private ItemDetail itemDetail;

    public UserRatingHelper(Map<String, Integer> rated, UserRatingService userRatingService) {
        this.rated = rated;
        this.userRatingService = userRatingService;
    }

    public void setup(ItemDetail itemDetail) {
        this.itemDetail = itemDetail;
    }

    public boolean hasUserRatedThisTitle() {
        // Only a stored rating above 0 counts; a missing entry or a stored 0 reads as not rated.
        return (getUserOwnRating() > 0);
    }

    public float getUserOwnRating() {
        Preconditions.checkNotNull(itemDetail, "ItemDetails must be set, call setup() first");
        if (rated != null) {
            // The Integer from the map is widened to float, so a stored 3 is returned as 3.0.
            return (rated.get(itemDetail.getId()) != null) ? rated.get(itemDetail.getId()) : 0;
        }
        return 0;
    }

    public float getAverageRating() {
        Preconditions.checkNotNull(itemDetail, "ItemDetails must be set, call setup() first");
        return bigDecimalToFloat(itemDetail.getAverageUserRating());
    }

    public Observable<UserRating> rateItem(int rating) {
        Preconditions.checkNotNull(itemDetail, "ItemDetails must be set, call setup() first");

        // The map is written in doOnNext, once for each rating the service emits, so a request
        // that errors without emitting leaves it unchanged.
        return userRatingService
                .rateItem(itemDetail.getId(), rating)
                .doOnNext(userRating -> {
                    if (rated != null) {
                        rated.put(itemDetail.getId(), rating);
                    }
                });
    }

    private float bigDecimalToFloat(BigDecimal bigDecimal) {
        // BigDecimal.equals also compares scale, so 0.0 is not equal to ZERO and goes through
        // floatValue instead; both paths return 0.
        if (bigDecimal == null || bigDecimal.equals(BigDecimal.ZERO)) {
            return 0;
        } else {
            return bigDecimal.floatValue();
        }
    }
}
