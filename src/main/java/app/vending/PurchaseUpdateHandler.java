/*
 * Reacts to the store's purchase update for one product request. A success code with a non-null
 * list sends each purchase to the platform's provisioning service, together with the request
 * token, product id, item type, origin and country. Each purchase gets its own
 * PurchaseProvisionHandler. A cancel code reports cancellation; any other result fails with
 * "-999". Both non-success paths finish the activity, while the success path leaves it open here.
 */
package app.vending;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.selvoro.globovendassdk.domain.callback.TransactionCallback;
import com.selvoro.globovendassdk.domain.entity.Purchase;
import com.selvoro.globovendassdk.domain.entity.VendingError;

import app.billing.purchase.BillingResponseCode;
import cache.listener.PurchaseListener;
import cache.product.ProductRequest;
import purchase.presenter.PurchaseProvisionHandler;

import java.util.List;

public class PurchaseUpdateHandler implements PurchaseListener {

    public final VendingInteractor interactor;
    public final ProductRequest sku;
    public final String productId;
    public final String itemType;
    public final String origenId;
    public final String countryGeoLocation;
    public final Activity activity;
    public final TransactionCallback callback;

    public PurchaseUpdateHandler(VendingInteractor interactor, ProductRequest sku, String productId, String itemType, Activity activity, String origenId, String countryGeoLocation, TransactionCallback callback) {
        this.interactor = interactor;
        this.sku = sku;
        this.productId = productId;
        this.itemType = itemType;
        this.activity = activity;
        this.origenId = origenId;
        this.countryGeoLocation = countryGeoLocation;
        this.callback = callback;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A success code with a null list is not treated as success. It skips the cancel check and
        // ends in the "-999" failure branch.
        if (result.getResponseCode() == BillingResponseCode.SUCCESS.getBillingResponse() && purchases != null) {
            for (Purchase purchase : purchases) {
                // Each purchase gets its own handler, so every provisioning result is reported
                // against its own purchase.
                PurchaseProvisionHandler provisionHandler = new PurchaseProvisionHandler(activity, purchase, callback);
                this.interactor.client.platform.provisionService(purchase, this.sku.token, productId, itemType, origenId, countryGeoLocation, provisionHandler);
            }
        } else if (result.getResponseCode() == BillingResponseCode.CANCELLED.getBillingResponse()) {
            this.callback.transactionCancelled();
            activity.finish();
        } else {
            //Feedback problem
            VendingError error = new VendingError(
                    "-999",
                    String.format("Problem purchasing id %s: %s",
                            sku.productId,
                            result.getResponseCode()
                    )
            );

            callback.transactionFailed(error);
            activity.finish();
        }
    }
}
