/*
 * Base for one unit of billing work. Subclasses set helper and supply the two callbacks.
 * connectAndRun either runs the work at once on a ready client, or first connects through a new
 * BillingSetupListener, which calls runWhenConnected on success or onBillingResult on final
 * failure.
 */
package app.billing.purchase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public abstract class BillingTask {

    public BillingHelper helper;

    public abstract void onBillingResult(BillingResult billingResult);

    public abstract void runWhenConnected();

    public void connectAndRun() {
        BillingHelper helper = this.helper;
        if (helper.billingClient.isReady()) {
            runWhenConnected();
        } else {
            BillingClient billingClient = helper.billingClient;

            BillingSetupListener setupListener = new BillingSetupListener(
                    billingClient
                    , this
                    , helper.appContext
            );
            billingClient.startConnection(setupListener);
        }
    }
}
