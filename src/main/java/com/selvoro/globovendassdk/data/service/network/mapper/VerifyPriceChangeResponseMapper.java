/*
 * Turns the raw list of per-product notification entries into a VerifyPriceChangeResponse,
 * converting each period string to a PriceChangePeriod by name. The output keeps the input order,
 * and an empty input gives a response with an empty list.
 */
package com.selvoro.globovendassdk.data.service.network.mapper;

import com.selvoro.globovendassdk.VerifyPriceChangeResponse;
import com.selvoro.globovendassdk.data.service.network.response.UserPeriodNotificationResponse;
import com.selvoro.globovendassdk.domain.entity.PriceChangePeriod;
import com.selvoro.globovendassdk.domain.entity.ProductPriceChangePeriod;

import java.util.ArrayList;
import java.util.List;

public class VerifyPriceChangeResponseMapper {

    public static VerifyPriceChangeResponse map(final List<UserPeriodNotificationResponse> userPeriodNotification) {
        try {
            List<ProductPriceChangePeriod> productList = new ArrayList<>();

            for (final UserPeriodNotificationResponse periodNotificationResponse : userPeriodNotification) {
                // The lookup is by exact name, so one entry that valueOf rejects fails the whole
                // list rather than being skipped.
                PriceChangePeriod priceChangePeriod = PriceChangePeriod.valueOf(periodNotificationResponse.userPeriodNotification);
                productList.add(new ProductPriceChangePeriod(periodNotificationResponse.skuProductId, priceChangePeriod));
            }
            return new VerifyPriceChangeResponse(productList);

        } catch (Exception e) {
            return null;
        }
    }
}
