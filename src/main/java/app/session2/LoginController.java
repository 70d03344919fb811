package app.session2;

import android.content.Intent;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.login.model.GloboIdCredential;

import net.openid.appauth.AuthorizationException;

import y.auth.s_2;

/**
 * Methods taking a continuation return Object, suspend-style. The rest are synchronous.
 */
public interface LoginController {
   Object getAuthIntent(d.v.d_2<? super ResultState<? extends Intent>> continuation);

   /**
    * Declares AuthorizationException, so callers must catch or rethrow it.
    */
   Object getAuthorizationResponse(d.v.d_2<? super s_2> continuation) throws AuthorizationException;

   Object getCredential(d.v.d_2<? super GloboIdCredential> continuation);

   Object performTokenRequest(y.a.a.e response, d.v.d_2<? super ResultState<? extends s_2>> continuation);

   void onAuthFailed(y.a.a.e response, AuthorizationException exception);

   void startAuthorization();

   void resetFlow();

   void cancelAuthorization();

   void clearSession();

   int getRequestCode();

   void dispose();

   boolean isAuthorized();
}
