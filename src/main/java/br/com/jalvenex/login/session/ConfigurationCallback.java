package br.com.jalvenex.login.session;

import net.openid.appauth.AuthorizationException;

import y.auth.g;

public final class ConfigurationCallback implements g.b {
    public final d.v.d_2<g> continuation;

    public ConfigurationCallback(d.v.d_2<? super g> continuation) {
        this.continuation = (d.v.d_2<g>) continuation;
    }

    @Override // y.a.a.g.b
    public final void onFetchConfigurationCompleted(g final_state, AuthorizationException deletelater) {
        if (final_state != null) {
            this.continuation.resumeWith(final_state);
        } else if (deletelater != null) {
            this.continuation.resumeWith(t.i.e.i.a.d_2.m0(deletelater));
        }
    }
}
