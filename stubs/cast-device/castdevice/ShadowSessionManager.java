// Stand-in for the Cast side of Google Play services: the session manager of ShadowCastContext. It holds the
// cast session of the connected stand-in receiver and tells the session listeners when it starts and ends.
package castdevice;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds at most one cast session, which ShadowCastContext starts and ends. Listeners hear only
 * onSessionStarted and onSessionEnded, with error 0, and not the starting and ending callbacks
 * that the real manager sends; endCurrentSession ignores stopCasting and only disconnects.
 */
@Implements(SessionManager.class)
public class ShadowSessionManager {
    private final Map<SessionManagerListener<? extends Session>, Class<? extends Session>> listeners = new ConcurrentHashMap<>();
    private CastSession session;

    @Implementation
    protected Session getCurrentSession() {
        return session;
    }

    @Implementation
    protected CastSession getCurrentCastSession() {
        return session;
    }

    @Implementation
    protected void endCurrentSession(boolean stopCasting) {
        ShadowCastContext.disconnect();
    }

    @Implementation
    protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        listeners.put(listener, type);
    }

    @Implementation
    protected void removeSessionManagerListener(SessionManagerListener listener, Class type) {
        listeners.remove(listener);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void start(CastSession started) {
        session = started;
        ShadowCastSession.receiver(started).connected = true;
        for (Map.Entry<SessionManagerListener<? extends Session>, Class<? extends Session>> entry : listeners.entrySet()) {
            if (entry.getValue().isInstance(started)) {
                ((SessionManagerListener) entry.getKey()).onSessionStarted(started, started.getSessionId());
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void end() {
        CastSession ended = session;
        if (ended == null) {
            return;
        }
        session = null;
        ShadowCastSession.receiver(ended).connected = false;
        for (Map.Entry<SessionManagerListener<? extends Session>, Class<? extends Session>> entry : listeners.entrySet()) {
            if (entry.getValue().isInstance(ended)) {
                ((SessionManagerListener) entry.getKey()).onSessionEnded(ended, 0);
            }
        }
    }

    static ShadowSessionManager of(SessionManager manager) {
        return Shadow.extract(manager);
    }
}
