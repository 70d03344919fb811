/*
 * Zero-argument lambdas that return one of five fixed values by variant: FIRST_VALUE gives
 * w.b.k.p.b, SECOND_VALUE gives w.b.k.n.b_4, THIRD_VALUE gives w.b.k.k.b, FOURTH_VALUE gives
 * w.b.k.o.b and FIFTH_VALUE gives w.b.k.b.b_4.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnumDefaultProvider extends Lambda implements Function0 {

    public static final EnumDefaultProvider FIRST_VALUE = new EnumDefaultProvider(0);
    public static final EnumDefaultProvider SECOND_VALUE = new EnumDefaultProvider(1);
    public static final EnumDefaultProvider THIRD_VALUE = new EnumDefaultProvider(2);
    public static final EnumDefaultProvider FOURTH_VALUE = new EnumDefaultProvider(3);
    public static final EnumDefaultProvider FIFTH_VALUE = new EnumDefaultProvider(4);

    public final int variant;

    public EnumDefaultProvider(int variant) {
        super(0);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Each field is read when invoke runs, so a call returns whatever that static field holds
        // at that moment.
        switch (this.variant) {
        case 0:
            return w.b.k.p.b;
        case 1:
            return w.b.k.n.b_4;
        case 2:
            return w.b.k.k.b;
        case 3:
            return w.b.k.o.b;
        case 4:
            return w.b.k.b.b_4;
        default:
            // Any variant outside 0 to 4 throws NullPointerException.
            throw null;
        }
    }
}
