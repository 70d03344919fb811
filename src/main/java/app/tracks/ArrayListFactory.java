package app.tracks;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the new empty list behind TrackAdapter's lazy entries.
 * Returns a new mutable ArrayList on each call; TrackAdapterBase uses it to create its item list
 * lazily.
 */
public final class ArrayListFactory extends Lambda implements Function0 {
    public static final ArrayListFactory INSTANCE;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return new ArrayList();
    }

    static {
        INSTANCE = new ArrayListFactory();
    }

    public ArrayListFactory() {
        super(0);
    }
}
