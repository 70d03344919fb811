package app.page.di;

import c0.Retrofit;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

public final class PageServiceFactory extends l implements Function2<b0.f.c.m.a, b0.f.c.j.a, PageService> {
    public static final PageServiceFactory instance = new PageServiceFactory();

    public PageServiceFactory() {
        super(2);
    }

    /**
     * Builds the Retrofit proxy for PageService. A Retrofit binding must be resolvable wherever
     * PageService is looked up.
     */
    @Override // kotlin.jvm.functions.Function2
    public final PageService invoke(b0.f.c.m.a $this$factory, b0.f.c.j.a it) {
        k.e($this$factory, "$this$factory");
        k.e(it, "it");
        Retrofit retrofit = (Retrofit) $this$factory.b(y_2.a(Retrofit.class), null, null);
        // reading the module holder makes sure it is initialized
        b0.f.c.i.a module = PageModule.pageModule;
        k.e(retrofit, "retrofit");
        Object create = retrofit.create(PageService.class);
        k.d(create, "retrofit.create(PageService::class.java)");
        return (PageService) create;
    }
}
