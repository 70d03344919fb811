/*
 * Returns whatever RemoteModule.provideCacheFile builds from a File bound by type alone and a long
 * size bound under cacheSize, both resolved from the Koin scope given as the receiver.
 */
package app.di4;

import br.com.jalvenex.data.remote.RemoteModule;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;


public final class CacheFileDefinition extends Lambda implements Function2 {
    public static final CacheFileDefinition instance = new CacheFileDefinition();

    public CacheFileDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        // The size is fetched by the Long class and unboxed through Number.longValue; the File
        // lookup has no qualifier, so the File bound by type alone is used.
        return RemoteModule.INSTANCE.provideCacheFile((File) factory.get(Reflection.getOrCreateKotlinClass(File.class), null, null),
                ((Number) factory.get(Reflection.getOrCreateKotlinClass(Long.class), QualifierKt.named("cacheSize"), null)).longValue());
    }
}
