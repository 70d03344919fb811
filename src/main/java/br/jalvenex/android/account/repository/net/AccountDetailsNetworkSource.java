/*
 * Reads the signed-in user's account details and requests a verification email. Both calls use an
 * AccountApi created once from the shared ApiHandler, and each Retrofit response is unwrapped with
 * the SDK transformer so HTTP errors arrive as stream errors.
 */
package br.jalvenex.android.account.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.AccountApi;
import axis.android.sdk.service.model.AccountDetails;

import rx.Observable;

public class AccountDetailsNetworkSource {
    private final AccountApi accountApi;

    public AccountDetailsNetworkSource(ApiHandler apiHandler) {
        accountApi = apiHandler.createService(AccountApi.class);
    }

    /**
     * Emits the raw SDK AccountDetails; AccountDetailsRepository maps it to the app model.
     */
    public Observable<AccountDetails> get() {
        return accountApi.getAccountDetails()
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    public Observable<Void> sendVerificationEmail() {
        // ignoreElements drops the response item after unwrapping, so this stream only completes
        // or errors and never emits a value.
        return accountApi.requestEmailVerification(null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream())
                .ignoreElements();
    }
}
