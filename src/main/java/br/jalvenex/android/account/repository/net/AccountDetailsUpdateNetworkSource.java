/*
 * Sends account detail and parental lock updates that are authorized by a PIN-derived token. Each
 * method builds its request body, sets the given token on the CustomTokenApiHandler, and only then
 * creates the AccountApi service. Because of that order, the service sends the token passed in on
 * that call.
 */
package br.jalvenex.android.account.repository.net;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.AccountApi;
import axis.android.sdk.service.model.AccountDetailsUpdateRequest;
import axis.android.sdk.service.model.AccountUpdateRequest;

import br.jalvenex.android.account.model.AccountDetailsModel;
import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;

import rx.Observable;

public class AccountDetailsUpdateNetworkSource {
    private final CustomTokenApiHandler tokenApiHandler;

    public AccountDetailsUpdateNetworkSource(CustomTokenApiHandler apiHandler) {
        tokenApiHandler = apiHandler;
    }

    public Observable<Void> update(String token, AccountDetailsModel accountDetails) {
        // Copies the model's fields into the request: the tax payer number goes out as cpf, and
        // marketingEnabled is always a definite true or false.
        AccountDetailsUpdateRequest request = new AccountDetailsUpdateRequest()
                .cpf(accountDetails.getTaxPayerNumber())
                .email(accountDetails.getEmail())
                .name(accountDetails.getName())
                .marketingEnabled(accountDetails.isMarketingEnabled());

        tokenApiHandler.setToken(token);

        return tokenApiHandler.createService(AccountApi.class).updateAccountDetails(request).
                compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    public Observable<Void> updateParentalLock(String token, String parentalControlCode) {
        AccountUpdateRequest request = new AccountUpdateRequest()
                .minRatingPlaybackGuard(parentalControlCode == null ? "" : parentalControlCode);

        tokenApiHandler.setToken(token);

        return tokenApiHandler.createService(AccountApi.class).updateAccount(request, null).
                compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }
}
