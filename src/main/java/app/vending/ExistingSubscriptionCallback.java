/*
 * Handles the subscription-state query for the product the user already holds, sent by
 * EligibilityCallback for non-BUY operations. The response's expiry flag, expiry time and payment
 * state are written onto the stored Purchase, and then one of three outcomes is chosen. An active
 * subscription sets the authenticated user and starts registration for the requested product. An
 * expired one shows an inconsistency error, logged as on hold when the payment state is 0 and as
 * expired otherwise. A failed request, or any exception while handling the response, closes the
 * loading screen and reports a VendingError with code "-7".
 */
package app.vending;

import android.app.Activity;
import android.util.Log;

import purchase.request.RequestService;
import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.LoadingActivity;
import com.selvoro.globovendassdk.PurchaseTransactionCallback;
import com.selvoro.globovendassdk.data.model.QuerySubscription;
import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.Purchase;
import com.selvoro.globovendassdk.domain.entity.VendingError;
import org.jetbrains.annotations.NotNull;

import java.util.Date;

public final class ExistingSubscriptionCallback implements RequestService.Callback {

    @NotNull
    public final Purchase purchase;

    @NotNull
    public final Activity activity;

    @NotNull
    public final AuthenticatedUser user;

    @NotNull
    public final String productId;

    @NotNull
    public final PurchaseTransactionCallback callback;

    public ExistingSubscriptionCallback(
            @NotNull Purchase purchase,
            @NotNull Activity activity,
            @NotNull AuthenticatedUser user,
            @NotNull String productId,
            @NotNull PurchaseTransactionCallback callback
    ) {
        this.purchase = purchase;
        this.activity = activity;
        this.user = user;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void requestSuccess(@NotNull Object o) {
        // The cast is outside the try block, so a response of another type throws instead of being
        // turned into a VendingError.
        QuerySubscription.Response response = (QuerySubscription.Response) o;

        try {

            boolean expired = response.getExpired();
            // The expiry time is taken as epoch milliseconds, which is what the Date constructor
            // expects.
            Date expiryTime =
                    new Date(response.getExpiryTimeMillis());
            Long paymentState = response.getPaymentState();

            // The Purchase passed in is updated in place before the outcome is chosen, so it holds
            // the new state on every branch.
            purchase.setExpired(expired);
            purchase.setExpiryTime(expiryTime);
            purchase.setPaymentState(paymentState);

            // Worked cases: expired=true with paymentState=0 takes the hold branch; expired=true
            // with paymentState null or 1 takes the final else; expired=false starts registration
            // whatever the payment state. The null test keeps unboxing from throwing.
            if (expired && (paymentState != null && paymentState == 0)) {
                GloboVendingSdk.showInconsistencyError(this.activity);
                Log.e("GloboVendingSdk", "Subscription in hold...");
            } else if (!expired) {
                // The user is stored on the SDK before startRegistration, which receives no user
                // argument.
                GloboVendingSdk.setAuthenticatedUser(this.user);
                GloboVendingSdk.startRegistration(
                        this.productId,
                        "subs",
                        this.activity,
                        this.callback
                );
            } else {
                GloboVendingSdk.showInconsistencyError(this.activity);
                Log.e("GloboVendingSdk", "Subscription expired...");
            }

        } catch (Exception e) {

            // An exception from the setters or from the flows started above lands here, is
            // reported with its message, and also closes the loading screen.
            LoadingActivity.finishCurrent();

            VendingError vendingError = new VendingError("-7", e.getMessage());
            Log.e("GloboVendingSdk", vendingError.toString());

            callback.transactionFailed(vendingError);
        }
    }

    @Override
    public void requestError(@NotNull ScreenMessage screenMessage) {
        // The backend error is flattened into the fixed code "-7" plus the ScreenMessage's string
        // form; no message screen is shown on this path.
        LoadingActivity.finishCurrent();

        VendingError vendingError =
                new VendingError("-7", screenMessage.toString());
        Log.e("GloboVendingSdk", vendingError.toString());
        callback.transactionFailed(vendingError);
    }
}
