/*
 * Fetches the current account from the remote account API. The call goes through a shared
 * transformer, so callers receive Account values on the stream.
 */
package br.jalvenex.android.authentication.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.AccountApi;
import axis.android.sdk.service.model.Account;

import javax.inject.Inject;

import rx.Observable;

public class AccountNetworkSource {

    private final AccountApi accountApi;

    @Inject
    public AccountNetworkSource(ApiHandler handler) {
        // The service proxy is created once here and reused by every getAccount call.
        this.accountApi = handler.createService(AccountApi.class);
    }

    public Observable<Account> getAccount() {
        // The null argument is passed through to the API method unchanged.
        return accountApi.getAccount(null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }
}
