/*
 * A cast route button that hides itself at construction when the shared CastContext reports no
 * devices available. It also registers a listener that publishes true on CONNECTED and false on
 * every other cast state. Visibility is decided only once, at construction; the listener never
 * changes it. The listener is removed when the view leaves the window and added again when it
 * returns, and listenerRemoved keeps each add paired with one remove.
 */
package br.jalvenex.play.player.ui;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.util.AttributeSet;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.jakewharton.rxrelay.PublishRelay;

import java.lang.ref.WeakReference;

public class StateAwareMediaRouteButton extends MediaRouteButton {

    /**
     * Fed by the cast state listener; any state other than CONNECTED emits false, so CONNECTING,
     * for example, gives false.
     */
    private final PublishRelay<Boolean> onCastStateConnected = PublishRelay.create();
    private final WeakReference<Context> contextWeakReference;
    private CastStateListener castStateListener;
    /**
     * CastContext the listener was added to; it stays null when no context or CastContext was
     * available, which turns attach and detach handling into no-ops.
     */
    private CastContext listenerCastContext;
    /**
     * Starts false because the constructor has already registered the listener, so the first
     * attach does not add it a second time.
     */
    private boolean listenerRemoved;

    public StateAwareMediaRouteButton(Context context) {
        super(context);
        contextWeakReference = new WeakReference<>(context);
        deviceAvailability();
    }

    public StateAwareMediaRouteButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        contextWeakReference = new WeakReference<>(context);
        deviceAvailability();
    }

    private void deviceAvailability() {
        Context context;
        if ((context = contextWeakReference.get()) != null) {
            WeakReference<CastContext> castContextWeakReference = new WeakReference<>(CastContext.getSharedInstance(context));
            CastContext castContext;
            if ((castContext = castContextWeakReference.get()) != null) {
                // NO_DEVICES_AVAILABLE gives GONE; any other state, connected included, leaves the
                // button VISIBLE.
                setVisibility(convertToVisibility(hasNoDevicesAvailable(castContext.getCastState())));
                castStateListener = state -> {
                    if (isConnected(state)) {
                        onCastStateConnected.call(true);
                    } else {
                        onCastStateConnected.call(false);
                    }
                };
                castContext.addCastStateListener(castStateListener);
                listenerCastContext = castContext;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listenerRemoved && listenerCastContext != null) {
            listenerCastContext.addCastStateListener(castStateListener);
            listenerRemoved = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!listenerRemoved && listenerCastContext != null) {
            listenerCastContext.removeCastStateListener(castStateListener);
            listenerRemoved = true;
        }
        super.onDetachedFromWindow();
    }

    private int convertToVisibility(boolean shouldHide) {
        if (shouldHide) {
            return GONE;
        }
        return VISIBLE;
    }

    private boolean hasNoDevicesAvailable(int state) {
        return CastState.NO_DEVICES_AVAILABLE == state;
    }

    private boolean isConnected(int state) {
        return CastState.CONNECTED == state;
    }
}
