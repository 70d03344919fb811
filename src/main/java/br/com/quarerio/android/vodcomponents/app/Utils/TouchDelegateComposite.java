package br.com.quarerio.android.vodcomponents.app.Utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A parent has only one TouchDelegate: this one hands each touch to several delegates, so that
 * more than one child can have an enlarged touch area.
 */
public class TouchDelegateComposite extends TouchDelegate {
    private final List<TouchDelegate> delegates = new ArrayList<>();

    public TouchDelegateComposite(View view) {
        super(new Rect(), view);
    }

    public void addDelegate(TouchDelegate delegate) {
        if (delegate != null) {
            delegates.add(delegate);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        float x = event.getX();
        float y = event.getY();
        for (TouchDelegate delegate : delegates) {
            event.setLocation(x, y);
            handled = delegate.onTouchEvent(event) || handled;
        }
        return handled;
    }
}
