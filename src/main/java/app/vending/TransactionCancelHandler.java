package app.vending;

import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.data.model.Eligible;
import com.selvoro.globovendassdk.data.model.User;
import com.selvoro.globovendassdk.data.repository.remote.PreCheckout;
import com.selvoro.globovendassdk.data.repository.remote.enuns.OperationType;
import com.selvoro.globovendassdk.presenter.scene.registration.RegistrationActivity;

import cache.product.PurchaseSnapshot;
import purchase.remote.RemoteInteractors;

public class TransactionCancelHandler {

    public final RemoteInteractors interactors;

    public TransactionCancelHandler(RemoteInteractors interactors) {
        this.interactors = interactors;
    }

    /**
     * Does nothing when no transaction callback is registered. The getter is read twice.
     */
    public void cancel() {
        if (GloboVendingSdk.getTransactionCallback() != null) {
            GloboVendingSdk.getTransactionCallback().transactionCancelled();
        }
    }

    /**
     * The registration form was sent. A new purchase looks the product up in the store and goes on
     * to pre-checkout; a change of plan saves the user's data and opens the change screen.
     */
    public void subscriptionSkuDetails(String productId, User user, Eligible eligible, RegistrationActivity activity) {
        if (eligible.getOperationType() == OperationType.BUY) {
            GloboVendingSdk.vendingInteractor.lookupSubscription(productId, new RegistrationSkuHandler(productId, user, activity));
        } else {
            PurchaseSnapshot session = GloboVendingSdk.vendingSession;
            PreCheckout.Request request = PreCheckout.Request.fromUser(user, session.purchaseToken, productId, session.orderId, session.packageName);
            interactors.updateUser.execute(request, new ChangeProductCallback(eligible, activity, productId, user));
        }
    }
}
