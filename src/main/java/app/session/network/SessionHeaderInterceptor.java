/*
 * Copies session values that the server returns in response headers into SessionManager2:
 * X-Metadata goes to setToken and X-Segments goes to setRefreshToken. The request is sent
 * unchanged, and the response is returned as received.
 */
package app.session.network;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import app.session2.SessionManager2;

public final class SessionHeaderInterceptor implements Interceptor {
    public final SessionManager2 sessionManager;

    public SessionHeaderInterceptor(SessionManager2 sessionManager) {
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        this.sessionManager = sessionManager;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // Headers are read only after the call completes, so the values stored here apply to later
        // requests, not to this one.
        Response response = chain.proceed(chain.request());
        String metadata = response.headers().get("X-Metadata");
        String segments = response.headers().get("X-Segments");
        // Missing or empty headers never clear anything; a header of "" leaves the stored value as
        // it was.
        boolean segmentsEmpty = true;
        // X-Metadata is stored as the metadata (setToken writes it) and X-Segments as the refresh
        // token, the values AuthHeaderInterceptor sends back under the same headers.
        if (!(metadata == null || metadata.length() == 0)) {
            this.sessionManager.setToken(metadata);
        }
        if (segments != null && segments.length() != 0) {
            segmentsEmpty = false;
        }
        if (!segmentsEmpty) {
            this.sessionManager.setRefreshToken(segments);
        }
        return response;
    }
}
