/*
 * Finishes a token request by recording the result in the shared auth state, then running each
 * queued callback with the new token or with the error.
 */
package y.auth;

import java.util.List;

import net.openid.appauth.AuthorizationException;

public class TokenRequestHandler implements DownloadEventSink.TokenRequestCallback {
  public final AuthState authState;

  public TokenRequestHandler(AuthState authState) {
    this.authState = authState;
  }

  @Override
  public void onTokenRequestCompleted(
      TokenResponse resp, AuthorizationException ex) {
    authState.update(resp, ex);

    String accessToken = null;
    String accessTokenType = null;
    AuthorizationException mAuthorizationException = ex;

    if (ex == null) {
      // On error, the token and its type stay null.
      authState.needsTokenRefresh = false;
      accessToken = authState.getAccessToken();
      accessTokenType = authState.getAccessTokenType();
    }

    List<AuthState.PendingCallback> actions;

    synchronized (authState.lock) {
      actions = authState.pending;
      // The queue is detached under the lock so the callbacks run outside it.
      authState.pending = null;
    }

    for (AuthState.PendingCallback action : actions) {
      action.execute(
          accessToken, accessTokenType, mAuthorizationException);
    }
  }
}
