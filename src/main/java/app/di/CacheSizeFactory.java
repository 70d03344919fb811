/*
 * Koin definition function supplying the fixed cache size behind the cacheSize singleton.
 */
package app.di;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;

public final class CacheSizeFactory extends Lambda implements Function2 {
    public static final CacheSizeFactory INSTANCE = new CacheSizeFactory();

    public CacheSizeFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // 10485760 is 10 × 1024 × 1024 bytes; the L suffix boxes it as a Long, matching the Long
        // type declared for this definition.
        return 10485760L;
    }
}
