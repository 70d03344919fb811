/*
 * Picks offers out of an item summary's offer list: the first stream-delivered offer, that offer's
 * start date, or the first offer marked coming soon. getFirstAvailable builds on
 * getFirstStreamOffer and adds a null check on the offer list first.
 */
package axis.android.sdk.app.util;

import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Offer;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

import org.joda.time.DateTime;

public final class OfferUtil {

    private OfferUtil() {
    }

    public static DateTime getFirstAvailable(ItemSummary itemSummary) {
        List<Offer> offers = itemSummary.getOffers();
        // A null offer list gives null, and a list with no stream offer gives an empty Optional,
        // which also maps to null.
        return offers == null ? null : getFirstStreamOffer(itemSummary)
                .map(Offer::getStartDate)
                .orElse(null);
    }

    public static Optional<Offer> getFirstStreamOffer(ItemSummary itemSummary) {
        return Stream.of(itemSummary.getOffers())
                .filter(o -> o.getDeliveryType() == Offer.DeliveryTypeEnum.STREAM)
                .findFirst();
    }

    public static  Optional<Offer> getComingSoon(ItemSummary itemSummary){
        return itemSummary.getOffers() == null ? Optional.empty() : Stream
                .of(itemSummary.getOffers())
                .filter(o -> o.getAvailability() == Offer.AvailabilityEnum.COMINGSOON)
                .findFirst();
    }
}
