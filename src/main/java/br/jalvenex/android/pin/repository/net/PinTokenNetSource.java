/*
 * Exchanges a PIN for an AccessToken through the authorization API, in either settings or playback
 * scope. Both requests pass through PinExceptionTransformer, so a 401 arrives as
 * InvalidPinException and other error bodies arrive as a plain Exception carrying the service
 * message.
 */
package br.jalvenex.android.pin.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.service.api.AuthorizationApi;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.PinTokenRequest;

import br.jalvenex.android.pin.rx.PinExceptionTransformer;

import rx.Observable;

public class PinTokenNetSource {
    private final AuthorizationApi authorizationApi;

    public PinTokenNetSource(ApiHandler apiHandler) {
        this.authorizationApi = apiHandler.createService(AuthorizationApi.class);
    }

    public Observable<AccessToken> getTokenPin(String pin) {
        return authorizationApi.getTokenByPin(new PinTokenRequest().pin(pin).scope(PinTokenRequest.ScopeEnum.SETTINGS), null)
                .compose(PinExceptionTransformer.unWrapResponseWithPinErrorOnStream());
    }

    /**
     * Same request as getTokenPin, but with PLAYBACK scope instead of SETTINGS.
     */
    public Observable<AccessToken> getPlaybackTokenPin(String pin) {
        return authorizationApi.getTokenByPin(new PinTokenRequest().pin(pin).scope(PinTokenRequest.ScopeEnum.PLAYBACK), null)
                .compose(PinExceptionTransformer.unWrapResponseWithPinErrorOnStream());
    }
}
