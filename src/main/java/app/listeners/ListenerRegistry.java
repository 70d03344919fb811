/*
 * Observable that keeps Refreshable listeners in insertion order and calls onUpdate on each of
 * them when notified.
 */
package app.listeners;

import app.events.Observable;
import app.events.Refreshable;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListenerRegistry implements Observable {
    /**
     * The set ignores a second add of an equal listener. Iteration follows the order in which
     * listeners were first added.
     */
    public final Set<Refreshable> listeners = new LinkedHashSet<>();

    @Override
    public void removeListener(Refreshable listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    @Override
    public void addListener(Refreshable listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.add(listener);
    }

    @Override
    public void clearListeners() {
        this.listeners.clear();
    }

    @Override
    public void onUpdate() {
        // Listeners are called one after another on the calling thread, in set order.
        for (Refreshable listener : this.listeners) {
            listener.onUpdate();
        }
    }

    /** The content changed: every registered listener is told, as onUpdate does. */
    @Override
    public void notifyChanged() {
        onUpdate();
    }
}
