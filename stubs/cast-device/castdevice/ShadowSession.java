// Stand-in for the Cast side of Google Play services: a cast session's state, which the device side keeps.
package castdevice;

import android.content.Context;

import com.google.android.gms.cast.framework.Session;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Session.class)
public class ShadowSession {
    boolean connected;
    private String sessionId;

    @Implementation
    protected void __constructor__(Context context, String category, String sessionId) {
        this.sessionId = sessionId;
    }

    @Implementation
    protected String getSessionId() {
        return sessionId;
    }

    @Implementation
    protected boolean isConnected() {
        return connected;
    }

    @Implementation
    protected boolean isConnecting() {
        return false;
    }
}
