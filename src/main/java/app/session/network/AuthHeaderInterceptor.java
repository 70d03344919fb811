/*
 * Adds session credentials from SessionManager2 to each outgoing request: a Bearer Authorization
 * header built from the token, plus X-Metadata and X-Segments when those values exist.
 */
package app.session.network;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.session2.SessionManager2;

public final class AuthHeaderInterceptor implements Interceptor {
    public final SessionManager2 sessionManager;

    public AuthHeaderInterceptor(SessionManager2 sessionManager) {
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        this.sessionManager = sessionManager;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        String token = this.sessionManager.getToken();
        String metadata = this.sessionManager.getMetadata();
        String segments = this.sessionManager.getRefreshToken();
        // Without a token the request goes out untouched, even if metadata or a refresh token is
        // stored.
        if (token == null) {
            return chain.proceed(chain.request());
        }
        // addHeader appends, so an Authorization header already on the request stays alongside
        // this one.
        Request.Builder builder = chain.request().newBuilder().addHeader("Authorization", Intrinsics.stringPlus("Bearer ", token));
        if (metadata != null) {
            builder.addHeader("X-Metadata", metadata);
        }
        // X-Segments carries the refresh token, which SessionHeaderInterceptor saves from the
        // response header of the same name.
        if (segments != null) {
            builder.addHeader("X-Segments", segments);
        }
        return chain.proceed(builder.build());
    }
}
