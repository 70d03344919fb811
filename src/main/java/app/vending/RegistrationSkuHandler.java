/*
 * Continues a new purchase after the registration form is sent. Once the store returns the
 * subscription's SKU details, it stores a ProductRequest built from them as the static session's
 * request. It then sends a pre-checkout request built from the user and session data, whose result
 * goes to PreCheckoutCallback. A failed lookup finishes the registration activity, opens the error
 * screen and fails the static transaction callback with an error made from the billing result.
 */
package app.vending;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.data.model.User;
import com.selvoro.globovendassdk.data.repository.remote.PreCheckout;
import com.selvoro.globovendassdk.domain.entity.VendingError;
import com.selvoro.globovendassdk.presenter.scene.registration.RegistrationActivity;

import app.billing.purchase.PurchaseCallback;
import cache.product.ProductRequest;
import cache.product.PurchaseSnapshot;
import purchase.remote.RemoteInteractors;

public final class RegistrationSkuHandler implements PurchaseCallback {

    public final String productId;
    public final User user;
    public final RegistrationActivity activity;

    public RegistrationSkuHandler(String productId,
                                  User user,
                                  RegistrationActivity activity) {

        this.productId = productId;
        this.user = user;
        this.activity = activity;
    }

    @Override
    public void onSuccess(SkuDetails skuDetails) {
        ProductRequest fakeSku = new ProductRequest(
                productId,
                user,
                skuDetails
        );

        PurchaseSnapshot session = GloboVendingSdk.vendingSession;
        // Written before pre-checkout is sent, so the session holds this request whatever that
        // call returns.
        session.request = fakeSku;

        // The purchase token, order id and package name come from the session, so they must
        // already be set when the lookup succeeds.
        PreCheckout.Request preCheckoutRequest = PreCheckout.Request.fromUser(
                user,
                session.purchaseToken,
                productId,
                session.orderId,
                session.packageName
        );

        RemoteInteractors repository = GloboVendingSdk.proxy.interactors;
        repository.preCheckout.execute(preCheckoutRequest, new PreCheckoutCallback(fakeSku, activity));
    }

    @Override
    public void onFailure(BillingResult billingResult) {
        activity.finish();
        // finish() only takes effect after this callback returns, so the error screen can still be
        // started from this activity.
        GloboVendingSdk.sceneFactory.startErrorScreen(activity);

        VendingError vendingError = new VendingError(billingResult);
        GloboVendingSdk.transactionCallback.transactionFailed(vendingError);
    }
}
