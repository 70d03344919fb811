/*
 * Authorization-flow contract built on AppAuth types. It covers getting the authorization intent,
 * exchanging an AuthorizationResponse for a TokenResponse, and reading the stored credential. It
 * also reports failures, starts, cancels or resets the flow, and clears the session.
 */
package app.session2;

import android.content.Intent;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.login.model.GloboIdCredential;

import net.openid.appauth.AuthorizationException;

import net.openid.appauth.TokenResponse;
import kotlin.coroutines.Continuation;
import net.openid.appauth.AuthorizationResponse;

public interface LoginController {
   Object getAuthIntent(Continuation<? super ResultState<? extends Intent>> continuation);

   /**
    * Unlike the ResultState-returning members, this call reports failure by throwing
    * AuthorizationException.
    */
   Object getAuthorizationResponse(Continuation<? super TokenResponse> continuation) throws AuthorizationException;

   Object getCredential(Continuation<? super GloboIdCredential> continuation);

   Object performTokenRequest(AuthorizationResponse response, Continuation<? super ResultState<? extends TokenResponse>> continuation);

   void onAuthFailed(AuthorizationResponse response, AuthorizationException exception);

   void startAuthorization();

   void resetFlow();

   void cancelAuthorization();

   void clearSession();

   /**
    * Exposes the request code that the authorization flow is tied to.
    */
   int getRequestCode();

   void dispose();

   boolean isAuthorized();
}
