package app.list.adapter;

import kotlin.jvm.functions.Function1;

/**
 * Adapts an IndexedAction to a one-argument function.
 */
public final class IndexedFunction implements Function1 {
    public final IndexedAction action;

    public IndexedFunction(IndexedAction action, int i) {
        this.action = action;
    }

    @Override
    public Object invoke(Object p1) {
        return this.action.apply(1, p1);
    }

    public interface IndexedAction {
        Object apply(int index, Object obj);
    }
}
