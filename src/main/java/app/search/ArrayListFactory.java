/*
 * Zero-argument function that returns a new empty ArrayList on each call; SearchResultsAdapter
 * hands INSTANCE to lazy() to create its item list.
 */
package app.search;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArrayListFactory extends Lambda implements Function0 {
    public static final ArrayListFactory INSTANCE = new ArrayListFactory();

    public ArrayListFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ArrayList<>();
    }
}
