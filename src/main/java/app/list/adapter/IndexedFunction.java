/*
 * Adapts a two-argument IndexedAction into a one-argument Function1 by binding a fixed index at
 * construction. Each call passes the stored index and the given argument to the action and returns
 * its result.
 */
package app.list.adapter;

import kotlin.jvm.functions.Function1;

public final class IndexedFunction implements Function1 {
    public final IndexedAction action;
    private final int i;

    public IndexedFunction(IndexedAction action, int i) {
        this.action = action;
        this.i = i;
    }

    @Override
    public Object invoke(Object p1) {
        return this.action.apply(this.i, p1);
    }

    public interface IndexedAction {
        Object apply(int index, Object obj);
    }
}
