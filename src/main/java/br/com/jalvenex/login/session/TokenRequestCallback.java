/*
 * Adapts the AppAuth library's callback-style token request to a Kotlin coroutine: the callback
 * resumes the wrapped continuation with the token response on success or with a failure built from
 * the exception.
 */
package br.com.jalvenex.login.session;

import net.openid.appauth.AuthorizationException;

import net.openid.appauth.TokenResponse;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import net.openid.appauth.AuthorizationService;

public final class TokenRequestCallback implements AuthorizationService.TokenResponseCallback {
    public final Continuation<TokenResponse> continuation;

    public TokenRequestCallback(Continuation<? super TokenResponse> continuation) {
        this.continuation = (Continuation<TokenResponse>) continuation;
    }

    @Override
    public final void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException exception) {
        // A response wins over an exception; if both are null the continuation is never resumed
        // and the suspended caller keeps waiting.
        if (tokenResponse != null) {
            this.continuation.resumeWith(tokenResponse);
        } else if (exception != null) {
            this.continuation.resumeWith(ResultKt.createFailure(exception));
        }
    }
}
