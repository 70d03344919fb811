/*
 * Adapts the AppAuth library's callback-style configuration fetch to a Kotlin coroutine by
 * resuming the wrapped continuation with the configuration on success or with a failure built from
 * the exception.
 */
package br.com.jalvenex.login.session;

import net.openid.appauth.AuthorizationException;

import net.openid.appauth.AuthorizationServiceConfiguration;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ConfigurationCallback implements AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    public final Continuation<AuthorizationServiceConfiguration> continuation;

    public ConfigurationCallback(Continuation<? super AuthorizationServiceConfiguration> continuation) {
        // The cast narrows the wildcard so the continuation can be resumed with a configuration
        // value.
        this.continuation = (Continuation<AuthorizationServiceConfiguration>) continuation;
    }

    @Override
    public final void onFetchConfigurationCompleted(AuthorizationServiceConfiguration configuration, AuthorizationException exception) {
        // When both arguments are null neither branch runs and the continuation is never resumed,
        // so the suspended caller keeps waiting.
        if (configuration != null) {
            this.continuation.resumeWith(configuration);
        } else if (exception != null) {
            this.continuation.resumeWith(ResultKt.createFailure(exception));
        }
    }
}
