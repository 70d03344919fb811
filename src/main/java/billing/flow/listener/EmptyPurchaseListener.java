package billing.flow.listener;

import com.android.billingclient.api.Purchase;

import java.util.List;

import t.a.a.a.g;
import t.a.a.a.i_2;

/**
 * Listener que ignora as atualizações de compra.
 */
public class EmptyPurchaseListener implements i_2 {

    /**
     * Does nothing. Billing results and purchases are dropped.
     */
    @Override
    public void onPurchasesUpdated(g billingResult, List<Purchase> purchases) {

    }
}
