/*
 * Koin definition function that turns screen density and size into a float multiplier: a tier
 * chosen from the display density, plus 0.2 on tablets.
 */
package app.di;

import android.content.Context;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;

public final class DensityMultiplierFactory extends Lambda implements Function2 {
    public static final DensityMultiplierFactory INSTANCE = new DensityMultiplierFactory();

    public DensityMultiplierFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        AppModules appModules = AppModules.INSTANCE;
        Context context = ModuleExtKt.androidContext(scope);
        float baseMultiplier = context.getResources().getDisplayMetrics().density;
        // Screens with a smallest width of at least 600dp count as tablets.
        boolean isTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        float qualityMultiplier = 0.2f;
        // Tiers by density: below 1.5 gives 0.2, from 1.5 gives 0.3, from 2.5 gives 0.5 and from
        // 3.5 gives 0.8. For example, density 2.75 on a tablet gives 0.5 + 0.2, about 0.7, and
        // results run from 0.2 to 1.0.
        if (Float.compare(baseMultiplier, 3.5f) >= 0) {
            qualityMultiplier = 0.8f;
        } else if (Float.compare(baseMultiplier, 2.5f) >= 0) {
            qualityMultiplier = 0.5f;
        } else if (Float.compare(baseMultiplier, 1.5f) >= 0) {
            qualityMultiplier = 0.3f;
        }
        // The tablet bonus is added after the tier is chosen, so it stacks on any tier.
        return (isTablet ? 0.2f : 0.0f) + qualityMultiplier;
    }
}
