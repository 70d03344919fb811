/*
 * Touch listener, shared through INSTANCE, that requests focus on every touch event and performs a
 * click on finger-up for views that are not clickable.
 */
package app.flex.layout;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFocusListener implements View.OnTouchListener {
    public static final TouchFocusListener INSTANCE = new TouchFocusListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        view.requestFocus();
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP && !view.isClickable()) {
            view.performClick();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
