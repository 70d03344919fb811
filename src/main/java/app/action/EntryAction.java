/*
 * Zero-argument callback bound to one map entry; invoking it reads that entry's value, discards it
 * and returns Unit.
 */
package app.action;

import kotlin.jvm.internal.Lambda;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EntryAction extends Lambda implements Function0 {
    public final Map.Entry entry;

    public EntryAction(Map.Entry entry) {
        super(0);
        this.entry = entry;
    }

    @Override
    public Object invoke() {
        this.entry.getValue();
        return Unit.INSTANCE;
    }
}
