/*
 * Keeps a tracker's castState label in step with the Cast framework by rewriting it on every
 * reported state change.
 */
package app.cast;

import com.google.android.gms.cast.framework.CastStateListener;

import kotlin.jvm.internal.Intrinsics;

/** Updates [castState] on tracker when cast device availability/connection changes. */
public final class CastStateObserver implements CastStateListener {

    public final CastAnalyticsTracker tracker;

    @Override
    public final void onCastStateChanged(int state) {
        CastAnalyticsTracker owner = tracker;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        String castState;
        // State 1 gives "unavailable", 3 and 4 give "connected", and 2 or any other value gives
        // "disconnected".
        if (state != 1) {
            if (state != 2 && (state == 3 || state == 4)) {
                castState = "connected";
            } else {
                castState = "disconnected";
            }
        } else {
            castState = "unavailable";
        }
        owner.castState = castState;
    }

    public CastStateObserver(CastAnalyticsTracker tracker) {
        this.tracker = tracker;
    }
}
