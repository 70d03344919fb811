// Stand-in for the Cast side of Google Play services (the module the served cast framework loads from the
// device; this host has none), as a Robolectric shadow of CastContext: the context is built from the options
// provider the manifest names, keeps its cast-state listeners, and a stand-in receiver device can connect
// and leave. While it is connected, the session manager holds a cast session with it (ShadowSessionManager).
package castdevice;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shadows CastContext so that tests can drive the cast state. The shared instance is built once
 * from the manifest's options provider. connect and disconnect, which the real class does not
 * have, post each state change to the main looper, where the session manager starts or ends a
 * session before the listeners hear the new state.
 */
@Implements(CastContext.class)
public class ShadowCastContext {
    private static CastContext instance;
    private static final List<CastStateListener> listeners = new CopyOnWriteArrayList<>();
    private static int state = CastState.NO_DEVICES_AVAILABLE;

    private static int sessions;

    private Context context;
    private CastOptions options;
    private SessionManager sessionManager;

    @Implementation
    protected void __constructor__(Context context, CastOptions options, List<SessionProvider> providers) {
        this.context = context;
        this.options = options;
        // Unlike the real class, this shadow ignores the providers argument, so additional session
        // providers are never registered, and getMergedSelector holds only the cast category of
        // the receiver application ID.
        this.sessionManager = new SessionManager(null, context);
    }

    /** As the framework does: the options come from the OptionsProvider named in the manifest's meta-data. */
    @Implementation
    protected static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            OptionsProvider provider;
            try {
                ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                String name = info.metaData == null ? null : info.metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
                if (name == null) {
                    throw new IllegalStateException("The manifest names no " + CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
                }
                provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("Failed to initialize CastContext.", e);
            }
            instance = ReflectionHelpers.callConstructor(CastContext.class,
                    ClassParameter.from(Context.class, app),
                    ClassParameter.from(CastOptions.class, provider.getCastOptions(app)),
                    ClassParameter.from(List.class, provider.getAdditionalSessionProviders(app)));
        }
        return instance;
    }

    @Implementation
    protected static CastContext getSharedInstance() {
        return instance;
    }

    @Implementation
    protected CastOptions getCastOptions() {
        return options;
    }

    @Implementation
    protected MediaRouteSelector getMergedSelector() {
        return new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(options.getReceiverApplicationId()))
                .build();
    }

    @Implementation
    protected SessionManager getSessionManager() {
        return sessionManager;
    }

    @Implementation
    protected int getCastState() {
        return state;
    }

    @Implementation
    protected void addCastStateListener(CastStateListener listener) {
        listeners.add(listener);
    }

    @Implementation
    protected void removeCastStateListener(CastStateListener listener) {
        listeners.remove(listener);
    }

    /** A receiver device comes into reach and the user connects to it: CONNECTING, then CONNECTED. */
    public static void connect() {
        change(CastState.CONNECTING);
        change(CastState.CONNECTED);
    }

    /** The session ends; the device stays in reach. */
    public static void disconnect() {
        change(CastState.NOT_CONNECTED);
    }

    private static void change(int newState) {
        new Handler(Looper.getMainLooper()).post(() -> {
            state = newState;
            if (instance != null) {
                ShadowCastContext shadow = Shadow.extract(instance);
                ShadowSessionManager manager = ShadowSessionManager.of(shadow.sessionManager);
                if (newState == CastState.CONNECTED) {
                    manager.start(new CastSession(shadow.context, shadow.options.getReceiverApplicationId(),
                            "receiver-session-" + ++sessions, shadow.options, null, null));
                } else {
                    manager.end();
                }
            }
            for (CastStateListener listener : listeners) {
                listener.onCastStateChanged(newState);
            }
        });
    }

    @Resetter
    public static void reset() {
        instance = null;
        listeners.clear();
        state = CastState.NO_DEVICES_AVAILABLE;
    }
}
