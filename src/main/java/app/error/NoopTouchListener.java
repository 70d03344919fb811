package app.error;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event it receives.
 */
public class NoopTouchListener implements View.OnTouchListener {

    /**
     * Returning true marks the event as handled, so touches never reach the views beneath.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
