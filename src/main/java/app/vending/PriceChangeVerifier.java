/*
 * Receives the purchases returned by a billing query and forwards them to the backend to check for
 * price-change notifications. When the response code is success and there is at least one
 * purchase, each purchase's token and SKU become a UserPeriodNotificationInput. These are
 * collected in list order into one VerifyPriceChangeInput, sent through the VendingPlatform with
 * the same mapper callback. A success with a null or empty list calls onProductsNotFound, and any
 * other response code calls onBillingFailed.
 */
package app.vending;

import app.billing.purchase.BillingResponseCode;
import cache.listener.PurchaseListener;
import com.selvoro.globovendassdk.data.service.network.VendingPlatform;
import com.selvoro.globovendassdk.data.service.network.input.UserPeriodNotificationInput;
import com.selvoro.globovendassdk.data.service.network.input.VerifyPriceChangeInput;
import com.selvoro.globovendassdk.data.service.network.mapper.PriceChangePeriodRequestMapperCallback;
import com.selvoro.globovendassdk.domain.entity.Purchase;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;

public class PriceChangeVerifier implements PurchaseListener {

    @NotNull
    public final VendingPlatform platform;

    @NotNull
    public final PriceChangePeriodRequestMapperCallback callback;

    public PriceChangeVerifier(
            @NotNull VendingPlatform platform,
            @NotNull PriceChangePeriodRequestMapperCallback callback
    ) {
        this.platform = platform;
        this.callback = callback;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        // Only the billing SUCCESS code leads to a backend call; every other code, including user
        // cancellation, goes to onBillingFailed.
        if (billingResult.getResponseCode()
                == BillingResponseCode.SUCCESS.getBillingResponse()) {
            // Null and empty are treated the same: a success with [] calls onProductsNotFound and
            // makes no network request.
            if (list == null || list.isEmpty()) {
                this.callback.onProductsNotFound();
                return;
            }

            List<UserPeriodNotificationInput> inputs = new ArrayList<>();

            for (Purchase purchase : list) {
                String token = purchase.getToken();
                String sku = purchase.getSku();
                UserPeriodNotificationInput input =
                        new UserPeriodNotificationInput(
                                token, sku
                        );
                inputs.add(input);
            }
            // All purchases travel in a single request; for example, two purchases give one call
            // with two entries, in the list's order.
            VerifyPriceChangeInput input = new VerifyPriceChangeInput(inputs);
            this.platform.verifyUserPeriodNotification(
                    input, this.callback
            );
        } else {
            this.callback.onBillingFailed();
        }
    }
}
