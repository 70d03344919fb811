/*
 * Zero-argument factory that returns a new BenefitsAdapter on every call; each PlanViewHolder
 * wraps it in a lazy, so one holder builds its adapter once.
 */
package app.purchase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BenefitsAdapterFactory extends Lambda<BenefitsAdapter> implements Function0<BenefitsAdapter> {
    public static final BenefitsAdapterFactory INSTANCE = new BenefitsAdapterFactory();

    @Override
    public BenefitsAdapter invoke() {
        return new BenefitsAdapter();
    }

    public BenefitsAdapterFactory() {
        super(0);
    }
}
