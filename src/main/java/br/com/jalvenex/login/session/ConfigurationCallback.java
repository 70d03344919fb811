package br.com.jalvenex.login.session;

import net.openid.appauth.AuthorizationException;

import net.openid.appauth.AuthorizationServiceConfiguration;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ConfigurationCallback implements AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    public final Continuation<AuthorizationServiceConfiguration> continuation;

    public ConfigurationCallback(Continuation<? super AuthorizationServiceConfiguration> continuation) {
        this.continuation = (Continuation<AuthorizationServiceConfiguration>) continuation;
    }

    @Override // y.a.a.g.b
    public final void onFetchConfigurationCompleted(AuthorizationServiceConfiguration final_state, AuthorizationException deletelater) {
        if (final_state != null) {
            this.continuation.resumeWith(final_state);
        } else if (deletelater != null) {
            this.continuation.resumeWith(ResultKt.createFailure(deletelater));
        }
    }
}
