package app.page.di;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import app.page.PageRemoteSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageModuleDefinition extends l implements Function1<b0.f.c.i.a, Unit> {
    public static final PageModuleDefinition instance = new PageModuleDefinition();

    public PageModuleDefinition() {
        super(1);
    }

    /**
     * Registers PageService and PageRemoteSource, both as Factory kind. Each registration gets its
     * own options object but shares secondaryTypes.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(b0.f.c.i.a $this$module) {
        k.e($this$module, "$this$module");
        PageServiceFactory pageServiceFactory = PageServiceFactory.instance;
        b0.f.c.m.c scopeDefinition = $this$module.a;
        b0.f.c.f.d_2 options = $this$module.a(false, false);
        n secondaryTypes = n.f_3;
        b0.f.c.m.c.a(scopeDefinition, new b0.f.c.f.a<>(scopeDefinition, y_2.a(PageService.class), null, pageServiceFactory, b0.f.c.f.c.Factory, secondaryTypes, options, null, null, 384), false, 2);
        PageRepositoryFactory pageRepositoryFactory = PageRepositoryFactory.instance;
        b0.f.c.m.c scopeDefinition2 = $this$module.a;
        b0.f.c.f.d_2 options2 = $this$module.a(false, false);
        // PageRemoteSource is built from the PageService binding above, so removing that one
        // breaks this one.
        b0.f.c.m.c.a(scopeDefinition2, new b0.f.c.f.a<>(scopeDefinition2, y_2.a(PageRemoteSource.class), null, pageRepositoryFactory, b0.f.c.f.c.Factory, secondaryTypes, options2, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
