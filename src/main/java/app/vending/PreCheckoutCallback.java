/*
 * Continues a subscription purchase after the pre-checkout request succeeds. The response's draft
 * cart id is saved as the product request's token. The static session is then checked in order for
 * a user, a transaction callback, an authenticated user and SKU details; the first one missing
 * sets a log tag and message, and that path ends by logging, finishing the registration activity
 * and opening the error screen. When all are present, a PurchaseUpdateHandler is built. A stored
 * purchase that is not expired is fed to it as a successful update; otherwise a PurchaseTask
 * connects to billing and launches the store purchase. A request error is handed back to the
 * registration activity.
 */
package app.vending;

import android.util.Log;

import app.billing.purchase.BillingResponseCode;
import app.billing.purchase.PurchaseTask;
import cache.product.ProductRequest;
import purchase.request.RequestService;
import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.PurchaseTransactionCallback;
import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.data.model.User;
import com.selvoro.globovendassdk.data.repository.remote.PreCheckout;
import com.selvoro.globovendassdk.domain.entity.Purchase;
import com.selvoro.globovendassdk.presenter.scene.registration.RegistrationActivity;
import org.jetbrains.annotations.NotNull;
import com.android.billingclient.api.BillingResult;

import java.util.Arrays;
import java.util.List;

public final class PreCheckoutCallback implements RequestService.Callback {

    @NotNull
    public final ProductRequest productState;

    @NotNull
    public final RegistrationActivity activity;

    public PreCheckoutCallback(
            @NotNull ProductRequest productState,
            @NotNull RegistrationActivity activity
    ) {
        this.productState = productState;
        this.activity = activity;
    }

    @Override
    public void requestSuccess(@NotNull Object o) {
        PreCheckout.Response preCheckoutResponse =
                (PreCheckout.Response) o;

        // The token goes onto the ProductRequest given to the constructor, while the checks below
        // read the session's current request.
        productState.token = preCheckoutResponse.getDraftCartId();

        ProductRequest currentRequest = GloboVendingSdk.vendingSession.request;
        String tag;
        String message;
        // tag and message are assigned only on the failure paths; both successful paths return
        // before the shared logging at the end.
        if (currentRequest.user == null) {
            tag = GloboVendingSdk.class.getName();
            message = "User null em buyGoogleInAppSubs";
        } else {
            PurchaseTransactionCallback transactionCallback = GloboVendingSdk.transactionCallback;
            // When no authenticated user is cached, the condition below asks the transaction
            // callback for one and stores the answer in the static field as a side effect. The
            // failure branch runs only if that answer is also null.
            if (transactionCallback == null) {
                tag = GloboVendingSdk.class.getName();
                message = "Callback de compra null em buyGoogleInAppSubs";
            } else if (GloboVendingSdk.authenticatedUser == null
                    && (GloboVendingSdk.authenticatedUser =
                    transactionCallback.authenticatedUserRequest()) == null) {
                tag = GloboVendingSdk.class.getName();
                message = "AuthenticatedUser null no fluxo de compra em buyGoogleInAppSubs";
            } else {
                if (currentRequest.skuDetails != null) {
                    User user = currentRequest.user;
                    String draftId = GloboVendingSdk.vendingSession.draftId;
                    String country = GloboVendingSdk.verifyUserCountry(user);
                    // Every dependency of the handler is read from static SDK state at this
                    // moment, so the handler does not see later changes to those fields.
                    VendingInteractor billingManager = GloboVendingSdk.vendingInteractor;
                    String globoId = GloboVendingSdk.authenticatedUser.getGloboId();
                    String serviceId = GloboVendingSdk.vendingSession.serviceId;
                    PurchaseTransactionCallback callback = GloboVendingSdk.transactionCallback;
                    PurchaseUpdateHandler purchaseListener = new PurchaseUpdateHandler(
                            billingManager, currentRequest, globoId, serviceId,
                            this.activity, draftId, country, callback
                    );

                    // Example: a stored purchase with getExpired() false skips billing entirely; a
                    // missing or expired purchase goes on to the PurchaseTask below.
                    Purchase purchase = billingManager.session.findPurchase(currentRequest.productId);
                    if (purchase != null && !purchase.getExpired()) {
                        // An active purchase already exists: report it as a successful update
                        List<Purchase> purchases = Arrays.asList(purchase);
                        BillingResult.Builder builder = BillingResult.newBuilder();
                        // A success BillingResult is built by hand so that the existing purchase
                        // follows the same handler path as a real store callback.
                        builder.setResponseCode(BillingResponseCode.SUCCESS.getBillingResponse());
                        purchaseListener.onPurchasesUpdated(builder.build(), purchases);
                        return;
                    }

                    // connectAndRun() drives the billing connection and purchase, and its results
                    // arrive through purchaseListener.onPurchasesUpdated.
                    new PurchaseTask(
                            this.activity,
                            currentRequest.skuDetails,
                            purchaseListener,
                            billingManager.client.platform
                    ).connectAndRun();
                    return;
                }
                tag = GloboVendingSdk.class.getName();
                message = "SKUDetails null em buyGoogleInAppSubs";
            }
        }

        Log.e(tag, message);
        // The activity is finished first and is then still used as the context to open the error
        // screen.
        this.activity.finish();
        GloboVendingSdk.sceneFactory.startErrorScreen(this.activity);
    }

    @Override
    public void requestError(@NotNull ScreenMessage screenMessage) {
        Log.e("GloboVendingSdk", "Pre-Checkout failed...");

        // The activity is told the request has finished before it is given the error, so its
        // loading state is cleared before the error is shown.
        this.activity.onRequestFinish();
        this.activity.onError(screenMessage);
    }
}
