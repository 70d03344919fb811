package app.tracks;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the new empty list behind TrackAdapter's lazy entries.
 */
public final class ArrayListFactory extends d.x.b.l implements Function0 {
    public static final ArrayListFactory INSTANCE = new ArrayListFactory();

    @Override
    public Object invoke() {
        return new ArrayList();
    }

    public ArrayListFactory() {
        super(0);
    }
}
