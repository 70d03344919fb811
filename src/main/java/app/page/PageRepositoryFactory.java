/*
 * Builds the PageDataSource singleton for Koin. It resolves a PageRemoteSource and a
 * SessionTokenProvider from the calling scope, checks that both are non-null, and passes them with
 * the IO dispatcher to PageRepositoryImpl. PageModuleDefinition registers INSTANCE as the single
 * factory, so the built instance is reused.
 */
package app.page;

import kotlinx.coroutines.Dispatchers;
import app.session.SessionTokenProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PageRepositoryFactory extends Lambda<PageDataSource> implements Function2<Scope, DefinitionParameters, PageDataSource> {
    public static final PageRepositoryFactory INSTANCE = new PageRepositoryFactory();

    public PageRepositoryFactory() {
        super(2);
    }

    @Override
    public PageDataSource invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both lookups use no qualifier or parameters; if either type has no definition in the
        // loaded modules, resolution fails before any repository is built.
        PageRemoteSource pageDataSourceRemote = (PageRemoteSource) $this$single.get(Reflection.getOrCreateKotlinClass(PageRemoteSource.class), null, null);
        SessionTokenProvider readFileDataSourceLocal = (SessionTokenProvider) $this$single.get(Reflection.getOrCreateKotlinClass(SessionTokenProvider.class), null, null);
        Module module = PageModule.module;
        // These checks throw if a resolved dependency came back null, before PageRepositoryImpl
        // receives it.
        Intrinsics.checkNotNullParameter(pageDataSourceRemote, "pageDataSourceRemote");
        Intrinsics.checkNotNullParameter(readFileDataSourceLocal, "readFileDataSourceLocal");
        return new PageRepositoryImpl(pageDataSourceRemote, readFileDataSourceLocal, Dispatchers.getIO());
    }
}
