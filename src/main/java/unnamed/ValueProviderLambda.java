/*
 * Returns the captured value cast to f0 for either supported index, since both branches are
 * identical; any other index throws NullPointerException, and a captured value of another type
 * fails with ClassCastException when invoked rather than at construction.
 */
package unnamed;

import d.a.a.a.v0.b.f0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValueProviderLambda extends Lambda implements Function0 {
    public final int switchIndex;
    public final Object capturedValue;

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                return (f0) this.capturedValue;
            case 1:
                return (f0) this.capturedValue;
        }
        throw null;
    }

    public ValueProviderLambda(int switchIndex2, Object capturedValue2) {
        super(0);
        this.switchIndex = switchIndex2;
        this.capturedValue = capturedValue2;
    }
}
