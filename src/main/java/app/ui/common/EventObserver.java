package app.ui.common;

import app.state.ValueHolder;

import app.reflect.k;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import r.t.h0;

/**
 * Hands each ValueHolder's content to the callback once. Later deliveries of the same holder are
 * ignored, even by other observers.
 */
public final class EventObserver<T> implements h0 {
    public final Function1<T, Unit> onUnhandledContent;

    public EventObserver(Function1<? super T, Unit> onEventUnhandledContent) {
        k.e(onEventUnhandledContent, "onEventUnhandledContent");
        this.onUnhandledContent = (Function1<T, Unit>) onEventUnhandledContent;
    }

    @Override // r.t.h0
    public void a(Object obj) {
        ValueHolder valueHolder = (ValueHolder) obj;
        if (valueHolder != null) {
            // Content is delivered only once
            Object content;
            if (valueHolder.hasBeenHandled) {
                content = null;
            } else {
                // The holder is marked before the callback runs, so a re-delivery triggered from
                // inside the callback is dropped.
                valueHolder.hasBeenHandled = true;
                content = valueHolder.content;
            }
            // Null content is consumed but never delivered.
            if (content != null) {
                this.onUnhandledContent.invoke((T) content);
            }
        }
    }
}
