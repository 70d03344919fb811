/*
 * Answers OkHttp 401 challenges by resending the request with a current Bearer token, refreshing
 * the token through LoginService first when needed. A null return tells OkHttp to give up and
 * deliver the 401. Refresh results are stored in SessionManager2, and the retried request reads
 * the token back from there.
 */
package app.session.network;

import br.com.jalvenex.data.login.model.AuthResponse;
import br.com.jalvenex.data.session.SessionState;

import app.login.di.LoginService;
import app.session2.SessionManager2;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class TokenAuthenticator implements Authenticator {
    public final SessionManager2 sessionManager;
    public final Retrofit retrofit;

    public TokenAuthenticator(SessionManager2 sessionManager, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        this.sessionManager = sessionManager;
        this.retrofit = retrofit;
    }

    @Override // okhttp3.Authenticator
    public Request authenticate(Route route, Response response) throws IOException {
        String currentToken;
        Intrinsics.checkNotNullParameter(response, "response");
        String requestToken = this.sessionManager.getToken();
        if (requestToken == null) {
            return null;
        }
        // Serializes concurrent 401s so that one refresh serves them all. If a request sent with
        // Bearer A fails after another thread stored B, the headers differ and the request retries
        // with B without refreshing.
        synchronized (this) {
            currentToken = this.sessionManager.getToken();
            String requestHeader = response.request().header("Authorization");
            if (requestHeader == null || Intrinsics.areEqual(requestHeader, Intrinsics.stringPlus("Bearer ", currentToken))) {
                // A prior response means this is already a retry, so a second 401 stops here.
                return response.priorResponse() == null ? refreshToken(response) : null;
            }
        }
        return buildAuthorizedRequest(response, currentToken);
    }

    public final Request refreshToken(Response response) throws IOException {
        // Runs synchronously, inside the lock held by authenticate.
        retrofit2.Response refreshResponse = this.retrofit.create(LoginService.class).refreshAuthentication().execute();
        if (!refreshResponse.isSuccessful()) {
            // A rejected refresh expires the session and abandons the request.
            this.sessionManager.updateSession(SessionState.EXPIRED);
            return null;
        }
        AuthResponse refreshAuthentication = (AuthResponse) refreshResponse.body();
        if (refreshAuthentication != null) {
            this.sessionManager.saveAuthResponse(refreshAuthentication, SessionState.REFRESHED);
        }
        String currentToken = this.sessionManager.getToken();
        if (currentToken != null) {
            return buildAuthorizedRequest(response, currentToken);
        }
        return null;
    }

    public final Request buildAuthorizedRequest(Response response, String currentToken) {
        // Removing the header first keeps a single Authorization header on the retry.
        return response.request().newBuilder().removeHeader("Authorization").addHeader("Authorization", Intrinsics.stringPlus("Bearer ", currentToken)).build();
    }
}
