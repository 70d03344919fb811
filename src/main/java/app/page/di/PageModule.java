package app.page.di;

public final class PageModule {
    /**
     * Built once at class load, with PageModuleDefinition supplying its registrations.
     */
    public static final b0.f.c.i.a pageModule = d.a.a.a.v0.m.n1.c.i1(false, false, PageModuleDefinition.instance, 3);
}
