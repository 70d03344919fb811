package app.page.di;

import app.page.PageRemoteSource;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

import t.j.a.w_2;

public final class PageRepositoryFactory extends l implements Function2<b0.f.c.m.a, b0.f.c.j.a, PageRemoteSource> {
    public static final PageRepositoryFactory instance = new PageRepositoryFactory();

    public PageRepositoryFactory() {
        super(2);
    }

    /**
     * Registered under PageRemoteSource, so callers get a RemotePageDataSource through that type.
     * PageService and w_2 must both be resolvable in the same scope.
     */
    @Override // kotlin.jvm.functions.Function2
    public final PageRemoteSource invoke(b0.f.c.m.a $this$factory, b0.f.c.j.a it) {
        k.e($this$factory, "$this$factory");
        k.e(it, "it");
        PageService pageService = (PageService) $this$factory.b(y_2.a(PageService.class), null, null);
        w_2 moshi = (w_2) $this$factory.b(y_2.a(w_2.class), null, null);
        // reading the module holder makes sure it is initialized
        b0.f.c.i.a module = PageModule.pageModule;
        k.e(pageService, "pageService");
        k.e(moshi, "moshi");
        return new RemotePageDataSource(pageService, moshi);
    }
}
