package app.vending;

import com.selvoro.globovendassdk.GloboVendingSdk;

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
}
