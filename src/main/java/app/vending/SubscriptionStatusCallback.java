/*
 * Handles the subscription-state query that EligibilityCallback makes when a BUY is requested for
 * a product that already has a stored purchase. The response's expiry flag, expiry time and
 * payment state are copied onto that Purchase. An expired subscription restarts the normal
 * purchase flow for the product. An active one sends an AssociatedLogin request with the product
 * id and the purchase token, answered by EmailCheckCallback. Request errors, and exceptions while
 * handling the response, close the loading screen and report a VendingError with code "-7" to the
 * caller.
 */
package app.vending;

import android.app.Activity;
import android.util.Log;

import purchase.request.RequestService;
import purchase.remote.RemoteInteractors;
import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.LoadingActivity;
import com.selvoro.globovendassdk.PurchaseTransactionCallback;
import com.selvoro.globovendassdk.data.model.AssociatedLogin;
import com.selvoro.globovendassdk.data.model.QuerySubscription;
import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.Purchase;
import com.selvoro.globovendassdk.domain.entity.VendingError;
import org.jetbrains.annotations.NotNull;

import java.util.Date;

public final class SubscriptionStatusCallback implements RequestService.Callback {

    @NotNull
    public final Purchase purchase;

    @NotNull
    public final String productId;

    @NotNull
    public final Activity activity;

    @NotNull
    public final AuthenticatedUser user;

    @NotNull
    public final PurchaseTransactionCallback callback;

    public SubscriptionStatusCallback(
            @NotNull Purchase purchase,
            @NotNull String productId,
            @NotNull Activity activity,
            @NotNull AuthenticatedUser user,
            @NotNull PurchaseTransactionCallback callback
    ) {
        this.purchase = purchase;
        this.productId = productId;
        this.activity = activity;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void requestSuccess(@NotNull Object o) {
        // The cast is outside the try block, so a response of another type throws instead of being
        // reported through the callback.
        QuerySubscription.Response response = (QuerySubscription.Response) o;

        try {

            boolean expired = response.getExpired();
            Date expiryTime =
                    new Date(response.getExpiryTimeMillis());
            Long paymentState = response.getPaymentState();

            // The stored Purchase is updated in place before branching, so both branches and
            // anything holding this instance see the refreshed state.
            purchase.setExpired(expired);
            purchase.setExpiryTime(expiryTime);
            purchase.setPaymentState(paymentState);

            // Unlike ExistingSubscriptionCallback, the payment state plays no part here: for
            // example, expired=true with paymentState=0 still restarts the purchase flow.
            if (response.getExpired()) {

                GloboVendingSdk.startPurchaseFlow(
                        this.productId,
                        "subs",
                        this.activity,
                        this.user,
                        this.callback
                );

            } else {
                // Still active: check which login the subscription is associated with
                String token = this.purchase.getToken();

                // The request pairs the requested product id with the token of the stored
                // purchase, not with anything from the query response.
                AssociatedLogin.Request request =
                        new AssociatedLogin.Request(
                                this.productId, token
                        );

                // The proxy is used without a null check; this callback runs only after
                // EligibilityCallback has already used it.
                TransactionCancelHandler proxy = GloboVendingSdk.proxy;
                EmailCheckCallback emailCheckCallback = new EmailCheckCallback(
                        this.productId,
                        this.activity,
                        this.user,
                        this.callback
                );
                RemoteInteractors interactors = proxy.interactors;
                // Any exception thrown synchronously by execute is caught below and reported as a
                // "-7" failure.
                interactors.associatedLogin.execute(request, emailCheckCallback);
            }

        } catch (Exception e) {

            // The loading screen is closed before the failure is reported, so the caller's handler
            // runs with no loading screen showing.
            LoadingActivity.finishCurrent();

            VendingError vendingError = new VendingError("-7", e.getMessage());
            Log.e("GloboVendingSdk", vendingError.toString());

            this.callback.transactionFailed(vendingError);
        }
    }

    @Override
    public void requestError(@NotNull ScreenMessage screenMessage) {
        LoadingActivity.finishCurrent();

        // The code is always "-7", and the text is the ScreenMessage's string form rather than its
        // title or description.
        VendingError vendingError =
                new VendingError("-7", screenMessage.toString());
        Log.e("GloboVendingSdk", vendingError.toString());
        this.callback.transactionFailed(vendingError);
    }
}
