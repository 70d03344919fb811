/*
 * Immutable event carrying a payload and the view and node it came from, any of which may be null.
 * Equality, hashing and the text form all use the three fields together, so two events with equal
 * payloads from the same view and node compare equal.
 */
package app.layout.event;

import android.view.View;

import io.formulary.elements.ViewNode;
import kotlin.jvm.internal.Intrinsics;

public final class Event2<T> {
    public  final T payload;
    public final View fromView;
    public final ViewNode fromNode;

    public Event2(T payload, View fromView, ViewNode fromNode) {
        this.payload = payload;
        this.fromView = fromView;
        this.fromNode = fromNode;
    }

    /** Each set bit of defaults (1, 2, 4) replaces the matching argument with null. */
    public Event2(Object payload, View fromView, ViewNode fromNode, int defaults) {
        // Example: defaults 5 (bits 1 and 4) gives Event2(null, fromView, null), and defaults 0
        // passes all three through. The cast of the payload to T is unchecked.
        this((T) ((defaults & 1) != 0 ? null : payload), (defaults & 2) != 0 ? null : fromView, (defaults & 4) != 0 ? null : fromNode);
    }

    public Event2(T payload) {
        this(payload, null, null);
    }

    public Event2() {
        // Mask 7 sets all three bits, so every field ends up null.
        this(null, null, null, 7);
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type argument plays no part, so equal fields mean equal events whatever T is.
        if (obj instanceof Event2) {
            Event2 event = (Event2)obj;
            return Intrinsics.areEqual(this.payload, event.payload) && Intrinsics.areEqual(this.fromView, event.fromView) && Intrinsics.areEqual(this.fromNode, event.fromNode);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        T payload = this.payload;
        // Combines the three hashes as (p*31 + v)*31 + n, with null counting as 0. For example,
        // hashes 1, 2 and 3 give (31 + 2)*31 + 3 = 1026.
        int result = (payload != null ? payload.hashCode() : 0) * 31;
        View view = this.fromView;
        result = (result + (view != null ? view.hashCode() : 0)) * 31;
        ViewNode node = this.fromNode;
        return result + (node != null ? node.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Event(payload=" + this.payload + ", fromView=" + this.fromView + ", fromNode=" + this.fromNode + ")";
    }
}
