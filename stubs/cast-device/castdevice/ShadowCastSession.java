// Stand-in for the Cast side of Google Play services: the cast session with the stand-in receiver. Its media
// client is the served RemoteMediaClient, whose media channel the receiver (ShadowRemoteMediaClient) answers.
package castdevice;

import android.content.Context;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzah;
import com.google.android.gms.cast.framework.media.internal.zzk;
import com.google.android.gms.internal.cast.zzq;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

@Implements(CastSession.class)
public class ShadowCastSession extends ShadowSession {
    private RemoteMediaClient remoteMediaClient;
    private final Set<Cast.Listener> listeners = new CopyOnWriteArraySet<>();
    private boolean mute;

    @Implementation
    protected void __constructor__(Context context, String category, String sessionId, CastOptions options, zzq router, zzk notifications) {
        // the media channel of the served framework, without the device's transport
        remoteMediaClient = new RemoteMediaClient(new zzah(null));
    }

    @Implementation
    protected RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    @Implementation
    protected boolean isMute() {
        return mute;
    }

    @Implementation
    protected void setMute(boolean mute) {
        this.mute = mute;
        for (Cast.Listener listener : listeners) {
            listener.onVolumeChanged();
        }
    }

    @Implementation
    protected void addCastListener(Cast.Listener listener) {
        listeners.add(listener);
    }

    @Implementation
    protected void removeCastListener(Cast.Listener listener) {
        listeners.remove(listener);
    }

    static ShadowCastSession receiver(CastSession session) {
        return Shadow.extract(session);
    }
}
