/*
 * Builds an ImageScaleInterceptor from a single float resolved from the Koin scope under the name
 * densityMultiplier; a new interceptor is returned on each call.
 */
package app.di4;

import app.session.network.ImageScaleInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

public final class DensityMultiplierDefinition extends Lambda implements Function2 {
    public static final DensityMultiplierDefinition instance = new DensityMultiplierDefinition();

    public DensityMultiplierDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        Intrinsics.checkParameterIsNotNull("densityMultiplier", "name");
        // Requested by the Float class with a StringQualifier, which matches a binding made with
        // named("densityMultiplier"); the boxed value is unwrapped with floatValue before it
        // reaches the constructor.
        float densityMultiplier = ((Number) factory.get(Reflection.getOrCreateKotlinClass(Float.class),
                new StringQualifier("densityMultiplier"), null)).floatValue();
        return new ImageScaleInterceptor(densityMultiplier);
    }
}
