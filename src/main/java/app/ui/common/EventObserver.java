/*
 * LiveData observer for one-shot events: each ValueHolder's value reaches the callback only on its
 * first delivery. The holder's handled flag is set before the callback runs, so later
 * re-deliveries see the value as consumed, including deliveries to other observers that share the
 * same holder.
 */
package app.ui.common;

import app.state.ValueHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.Observer;

public final class EventObserver<T> implements Observer {
    public final Function1<T, ?> onUnhandledContent;

    public EventObserver(Function1<? super T, ?> onEventUnhandledContent) {
        Intrinsics.checkNotNullParameter(onEventUnhandledContent, "onEventUnhandledContent");
        this.onUnhandledContent = (Function1<T, ?>) onEventUnhandledContent;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        ValueHolder valueHolder = (ValueHolder) obj;
        if (valueHolder != null) {
            // Content is delivered only once
            Object content;
            if (valueHolder.handled) {
                content = null;
            } else {
                valueHolder.handled = true;
                content = valueHolder.value;
            }
            // A null value still marks the holder as handled, but it never reaches the callback.
            if (content != null) {
                this.onUnhandledContent.invoke((T) content);
            }
        }
    }
}
