/*
 * Koin factory function returning the Android context's cache directory as a File, called anew for
 * each request of the unqualified File definition.
 */
package app.di;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;

public final class CacheDirFactory extends Lambda implements Function2 {
    public static final CacheDirFactory INSTANCE = new CacheDirFactory();

    public CacheDirFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        AppModules appModules = AppModules.INSTANCE;
        // androidContext needs the context that KoinStartup registers; without it this lookup
        // cannot succeed.
        File cacheDir = ModuleExtKt.androidContext(scope).getCacheDir();
        // Asserts the platform call returned a non-null File before handing it to Koin.
        Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
        return cacheDir;
    }
}
