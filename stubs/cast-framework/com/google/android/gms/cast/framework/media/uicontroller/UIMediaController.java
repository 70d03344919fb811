// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;
import java.util.List;

/** Binds views to UI controllers and tells them about the current session. */
public class UIMediaController {
    private final Activity activity;
    private final List<UIController> controllers = new ArrayList<>();

    public UIMediaController(Activity activity) {
        this.activity = activity;
    }

    public void bindViewToUIController(View view, UIController controller) {
        controllers.add(controller);
        CastSession session = CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession();
        if (session != null) {
            controller.onSessionConnected(session);
        }
    }

    public void dispose() {
        for (UIController controller : controllers) {
            controller.onSessionEnded();
        }
        controllers.clear();
    }
}
