/*
 * Extends the SDK account details model with a tax payer number and a marketing opt-in flag. The
 * mapper fills both fields, and the update network source reads them back into update requests.
 */
package br.jalvenex.android.account.model;

import axis.android.sdk.domain.services.account.model.AxisAccountDetailsModel;

public class AccountDetailsModel extends AxisAccountDetailsModel {
    private String taxPayerNumber;
    /**
     * Primitive, so it defaults to false and never holds null.
     */
    private boolean marketingEnabled;

    public String getTaxPayerNumber() {
        return taxPayerNumber;
    }

    public void setTaxPayerNumber(String taxPayerNumber) {
        this.taxPayerNumber = taxPayerNumber;
    }

    public boolean isMarketingEnabled() {
        return marketingEnabled;
    }

    public void setMarketingEnabled(boolean marketingEnabled) {
        this.marketingEnabled = marketingEnabled;
    }
}
