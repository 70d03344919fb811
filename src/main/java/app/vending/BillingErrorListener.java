/*
 * Receives each billing result that BillingErrorHandler forwards, successful ones included.
 */
package app.vending;

import com.android.billingclient.api.BillingResult;

public interface BillingErrorListener {
    void onBillingError(BillingResult billingResult);
}
