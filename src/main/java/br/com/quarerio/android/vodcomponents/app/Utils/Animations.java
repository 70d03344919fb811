/*
 * Holds static view animations. toast fades a view in, holds it, fades it out within one
 * AnimationSet, then hides it and reports the end through the Action callback.
 */
package br.com.quarerio.android.vodcomponents.app.Utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * Small view animations of the components.
 */
public class Animations {

    public interface Action {
        void onToolAnimationEnd();
    }

    /**
     * Shows a toast-like view: it fades in, stays a moment and fades out, then the action runs.
     */
    public static void toast(final View view, final Action action) {
        // The view has to be visible for the animation to draw anything.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation in = new AlphaAnimation(0f, 1f);
        in.setDuration(300);
        AlphaAnimation out = new AlphaAnimation(1f, 0f);
        // The fade-in ends at 300 ms and the fade-out starts at 1500 ms, so the view stays fully
        // shown in between and is faded out by 1800 ms.
        out.setStartOffset(1500);
        out.setDuration(300);
        // false lets each child animation keep its own interpolator.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(in);
        set.addAnimation(out);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden at the end so it does not show at full alpha once the animation lets go
                // of it.
                view.setVisibility(View.GONE);
                if (action != null) {
                    action.onToolAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(set);
    }
}
