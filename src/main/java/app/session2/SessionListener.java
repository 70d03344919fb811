/*
 * Callback contract that receives the new SessionState whenever the session changes.
 */
package app.session2;

import br.com.jalvenex.data.session.SessionState;

public interface SessionListener {
   void onSessionChanged(SessionState state);
}
