/*
 * Fetches the account from the network and writes each emitted account into the shared
 * AccountModel before passing it downstream. The model is therefore only updated once a subscriber
 * runs the request. clearLegacyCache empties that model by setting it to null.
 */
package br.jalvenex.android.authentication.repository;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.service.model.Account;

import br.jalvenex.android.authentication.repository.net.AccountNetworkSource;

import javax.inject.Inject;

import rx.Observable;

public class AccountRepository {
    private final AccountNetworkSource accountDetailsNetworkSource;
    private final AccountModel accountModel;

    @Inject
    public AccountRepository(AccountNetworkSource accountDetailsNetworkSource, AccountModel accountModel) {
        this.accountDetailsNetworkSource = accountDetailsNetworkSource;
        this.accountModel = accountModel;
    }

    public Observable<Account> getAccount() {
        return accountDetailsNetworkSource.getAccount().doOnNext(accountModel::setAccount);
    }

    @Deprecated
    public void clearLegacyCache() {
        accountModel.setAccount(null);
    }
}
