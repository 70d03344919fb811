/*
 * Session contract. It holds access and refresh tokens and stores an AuthResponse together with a
 * SessionState. It keeps two separate listener lists: session listeners receive the state, and
 * content listeners get a no-argument callback.
 */
package app.session2;

import br.com.jalvenex.data.login.model.AuthResponse;
import br.com.jalvenex.data.session.SessionState;

public interface SessionManager2 {
   void setToken(String token);

   void setRefreshToken(String refreshToken);

   String getToken();

   String getRefreshToken();

   boolean isRefreshing();

   /**
    * The response and the session state are saved together in one call.
    */
   void saveAuthResponse(AuthResponse response, SessionState state);

   void clearSession();

   void addSessionListener(SessionListener listener);

   void removeSessionListener(SessionListener listener);

   void addContentListener(ContentChangeListener listener);

   void removeContentListener(ContentChangeListener listener);

   boolean isSessionActive();

   void refresh();

   String getMetadata();

   void updateSession(SessionState state);
}
