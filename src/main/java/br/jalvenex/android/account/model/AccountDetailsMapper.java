/*
 * Converts an SDK account details record into the app's AccountDetailsModel in one static call,
 * copying name and email as they are and storing the cpf value as the tax payer number.
 */
package br.jalvenex.android.account.model;

import axis.android.sdk.service.model.AccountDetails;

public final class AccountDetailsMapper {
    private AccountDetailsMapper() {
    }

    public static AccountDetailsModel map(AccountDetails accountDetails) {
        AccountDetailsModel accountDetailsModel = new AccountDetailsModel();
        accountDetailsModel.setName(accountDetails.getName());
        accountDetailsModel.setTaxPayerNumber(accountDetails.getCpf());
        accountDetailsModel.setEmail(accountDetails.getEmail());
        // A null marketing flag becomes false, because the model keeps a primitive boolean that
        // cannot hold null.
        accountDetailsModel.setMarketingEnabled(accountDetails.getMarketingEnabled() == null ? false : accountDetails.getMarketingEnabled());
        return accountDetailsModel;
    }
}
