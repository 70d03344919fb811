// Stand-in for the support library's mediarouter-v7 MediaRouteButton (com.android.support:mediarouter-v7 is not served).
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** The button that opens the route chooser; the stand-in shows a plain image button. */
public class MediaRouteButton extends ImageButton {
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean showDialog() {
        return false;
    }
}
