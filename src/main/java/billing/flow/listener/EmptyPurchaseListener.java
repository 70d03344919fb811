/*
 * Implements the billing library's purchase-update callback with an empty body, so any update it
 * receives is discarded without effect.
 */
package billing.flow.listener;

import com.android.billingclient.api.Purchase;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Listener que ignora as atualizações de compra.
 */
public class EmptyPurchaseListener implements PurchasesUpdatedListener {

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

    }
}
