/*
 * Activity base that hides the system bars and re-hides them five seconds after the user last
 * touched the screen. Immersive flags go on after creation. Any user interaction brings the
 * navigation bar back and restarts a one-shot Rx timer whose tick hides the bars again. Losing
 * window focus cancels the pending timer, regaining focus restarts it, and onDestroy cancels it
 * too.
 */
package br.jalvenex.play.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.rx.common.CommonSubscribers;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class JalvenexLeanbackActivity extends JalvenexActivity {

    private Subscription subscription;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setLeanbackModeEnabled(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            delayedLeanbackMode();
        } else {
            cancelSubscription();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Showing the bars and restarting the timer on every touch means they hide again only
        // after 5000 ms with no interaction.
        setLeanbackModeEnabled(false);
        delayedLeanbackMode();
    }

    @Override
    protected void onDestroy() {
        cancelSubscription();
        super.onDestroy();
    }

    private void setLeanbackModeEnabled(boolean enabled) {
        // When disabled, FULLSCREEN still stays set, so the status bar remains hidden and only the
        // navigation bar returns.
        int uiOptions = enabled
                ? View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                : View.SYSTEM_UI_FLAG_FULLSCREEN;
        getDecorView().setSystemUiVisibility(uiOptions);
    }

    private View getDecorView() {
        return getWindow().getDecorView();
    }

    private void delayedLeanbackMode() {
        // Cancelling first keeps a single pending timer, so a burst of touches yields one hide, 5
        // seconds after the last touch.
        cancelSubscription();
        subscription = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .doOnNext(tick -> setLeanbackModeEnabled(true))
                .subscribe(CommonSubscribers.doNothingOnError());
    }

    private void cancelSubscription() {
        // A null or already-unsubscribed subscription is skipped.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
