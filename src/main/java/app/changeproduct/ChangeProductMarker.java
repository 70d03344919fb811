package app.changeproduct;

import com.android.billingclient.api.BillingResult;

/**
 * Told when the change of product fails in billing.
 */
public interface ChangeProductMarker {
    void onFailure(BillingResult billingResult);
}
