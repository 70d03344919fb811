/*
 * Sends PIN changes and link-based PIN resets through a CustomTokenApiHandler. Each call first
 * sets the given token on the handler and then creates the service that makes the request. Both
 * results are unwrapped so server errors surface on the stream, and are reduced to a Completable.
 */
package br.jalvenex.android.pin.repository.net;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.AccountApi;
import axis.android.sdk.service.api.SupportApi;
import axis.android.sdk.service.model.ChangePinRequest;
import axis.android.sdk.service.model.PinResetRequest;

import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;

import rx.Completable;

public class PinUpdateNetSource {
    private final CustomTokenApiHandler customTokenApiHandler;

    public PinUpdateNetSource(CustomTokenApiHandler customTokenApiHandler) {
        this.customTokenApiHandler = customTokenApiHandler;
    }

    public Completable setPin(String currentToken, String newPin) {
        // The token is set on the handler before the service is created and the request is built;
        // both methods keep this order.
        customTokenApiHandler.setToken(currentToken);
        return customTokenApiHandler.createService(AccountApi.class).changePin(new ChangePinRequest().pin(newPin), null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream()).toCompletable();
    }

    public Completable resetPinFromLink(String token, String newPin) {
        // Here the token comes from a reset link rather than from a PIN exchange.
        customTokenApiHandler.setToken(token);
        return customTokenApiHandler.createService(SupportApi.class).resetPin(new PinResetRequest().pin(newPin))
                .compose(AppTransformers.unWrapResponseWithErrorOnStream()).toCompletable();
    }
}
