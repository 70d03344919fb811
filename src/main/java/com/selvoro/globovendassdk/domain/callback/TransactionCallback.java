/*
 * Callback for a transaction's outcome: cancelled with no data, failed with a VendingError, or
 * purchased with a Receipt.
 */
package com.selvoro.globovendassdk.domain.callback;

import com.selvoro.globovendassdk.Receipt;
import com.selvoro.globovendassdk.domain.entity.VendingError;

public interface TransactionCallback {

    void transactionCancelled();

    void transactionFailed(VendingError vendingError);

    void transactionPurchased(Receipt receipt);

}
