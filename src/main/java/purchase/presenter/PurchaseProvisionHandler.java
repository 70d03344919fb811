/*
 * Handles the outcome of provisioning a store purchase. On success it builds a Receipt from the
 * purchase's order id, SKU and token and clears the SDK's authenticated user. An acknowledged
 * purchase is then reported to the transaction callback and the activity closes; any other
 * purchase is passed to PurchaseFlow. On error it opens the message screen with the converted
 * message and closes both the loading screen and the activity.
 */
package purchase.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.LoadingActivity;
import com.selvoro.globovendassdk.Receipt;
import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.data.service.network.callback.ProvisionServiceCallback;
import com.selvoro.globovendassdk.domain.callback.TransactionCallback;
import com.selvoro.globovendassdk.domain.entity.Purchase;
import com.selvoro.globovendassdk.presenter.scene.message.MessageActivity;

import app.billing.purchase.PurchaseFlow;
import app.presenter.message.InAppMessage;

public class PurchaseProvisionHandler implements ProvisionServiceCallback {
    public final Activity activity;

    public final Purchase purchase;

    public final TransactionCallback transactionCallback;

    public PurchaseProvisionHandler(Activity activity, Purchase purchase, TransactionCallback transactionCallback) {
        this.activity = activity;
        this.purchase = purchase;
        this.transactionCallback = transactionCallback;
    }

    @Override
    public void onProvisionService() {
        Receipt receipt = new Receipt(purchase.getOrderId(), purchase.getSku(), purchase.getToken());

        // Clearing happens before the branch, so it applies to acknowledged and unacknowledged
        // purchases alike.
        GloboVendingSdk.clearAuthenticatedUser();

        if (purchase.isAcknowledged()) {
            transactionCallback.transactionPurchased(receipt);
            activity.finish();
        } else {
            // Here nothing is reported and the activity stays open; the same activity, purchase
            // and callback go to PurchaseFlow.
            new PurchaseFlow(activity, purchase, transactionCallback).connectAndRun();
        }
    }

    @Override
    public void onError(ScreenMessage screenMessage) {
        // Show the message screen, then close the loading screen and this activity
        Context context = activity;
        InAppMessage inAppMessage = ScreenMessage.Companion.toSource(screenMessage);
        Intent intent = new Intent(context, MessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_MESSAGE", inAppMessage);
        intent.putExtras(bundle);
        context.startActivity(intent);
        LoadingActivity.Companion.finishCurrent();
        activity.finish();
    }
}
