package br.com.jalvenex.login.session;

import net.openid.appauth.AuthorizationException;

import y.auth.s_2;

public final class TokenRequestCallback implements y.a.a.f.b {
    public final d.v.d_2<s_2> continuation;

    public TokenRequestCallback(d.v.d_2<? super s_2> continuation) {
        this.continuation = (d.v.d_2<s_2>) continuation;
    }

    @Override // y.a.a.f.b
    public final void onTokenRequestCompleted(s_2 tokenResponse, AuthorizationException deletelater) {
        if (tokenResponse != null) {
            this.continuation.resumeWith(tokenResponse);
        } else if (deletelater != null) {
            this.continuation.resumeWith(t.i.e.i.a.d_2.m0(deletelater));
        }
    }
}
