package app.page.di;

import app.page.PageRemoteSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

import com.squareup.moshi.Moshi;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PageRepositoryFactory extends Lambda<PageRemoteSource> implements Function2<Scope, DefinitionParameters, PageRemoteSource> {
    public static final PageRepositoryFactory instance = new PageRepositoryFactory();

    public PageRepositoryFactory() {
        super(2);
    }

    /**
     * Registered under PageRemoteSource, so callers get a RemotePageDataSource through that type.
     * PageService and Moshi must both be resolvable in the same scope.
     */
    @Override // kotlin.jvm.functions.Function2
    public final PageRemoteSource invoke(Scope $this$factory, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        PageService pageService = (PageService) $this$factory.get(Reflection.getOrCreateKotlinClass(PageService.class), null, null);
        Moshi moshi = (Moshi) $this$factory.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        // reading the module holder makes sure it is initialized
        Module module = PageModule.pageModule;
        Intrinsics.checkNotNullParameter(pageService, "pageService");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        return new RemotePageDataSource(pageService, moshi);
    }
}
