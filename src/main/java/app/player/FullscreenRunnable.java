/*
 * Applies the system UI visibility flags for fullscreen or normal mode to the view held by a
 * VisibilityTarget when it runs as a Runnable.
 */
package app.player;

import android.view.View;

import com.bitmovin.player.ui.FullscreenUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenRunnable implements Runnable {
    public final boolean fullscreen;
    public final VisibilityTarget host;

    public FullscreenRunnable(boolean fullscreen, VisibilityTarget visibilityTarget) {
        this.fullscreen = fullscreen;
        this.host = visibilityTarget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VisibilityTarget visibilityTarget = this.host;
        Intrinsics.checkNotNullParameter(visibilityTarget, "this$0");
        // FullscreenUtil builds the flags from the fullscreen value and a fixed true; a target
        // whose view is null gets nothing applied.
        int systemUiVisibilityFlags = FullscreenUtil.getSystemUiVisibilityFlags(this.fullscreen, true);
        View view = visibilityTarget.view;
        if (view != null) {
            view.setSystemUiVisibility(systemUiVisibilityFlags);
        }
    }
}
