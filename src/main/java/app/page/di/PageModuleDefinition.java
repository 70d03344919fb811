/*
 * Registers two Koin factory bindings at the root scope with no qualifier: PageService, built by
 * PageServiceFactory, and PageRemoteSource, built by PageRepositoryFactory. PageModule hands the
 * shared instance to module(), which calls invoke once on the fresh module. Since the kind is
 * Factory, every lookup runs the factory again. The PageRemoteSource factory resolves PageService
 * from the same scope, so both must stay in a loaded module.
 */
package app.page.di;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.page.PageRemoteSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class PageModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final PageModuleDefinition instance = new PageModuleDefinition();

    public PageModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        PageServiceFactory pageServiceFactory = PageServiceFactory.instance;
        Qualifier scopeDefinition = $this$module.getRootScope();
        // Both flags are false, so the options carry over only the module-level createdAtStart and
        // override settings, and PageModule also sets those to false.
        Options options = $this$module.makeOptions(false, false);
        // One empty list serves both definitions, so each binds only its primary type.
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        ModuleKt.addDefinition($this$module.getDefinitions(), new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(PageService.class), null, pageServiceFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>())));
        PageRepositoryFactory pageRepositoryFactory = PageRepositoryFactory.instance;
        Qualifier scopeDefinition2 = $this$module.getRootScope();
        Options options2 = $this$module.makeOptions(false, false);
        ModuleKt.addDefinition($this$module.getDefinitions(), new BeanDefinition<>(scopeDefinition2, Reflection.getOrCreateKotlinClass(PageRemoteSource.class), null, pageRepositoryFactory, Kind.Factory, secondaryTypes, options2, new Properties(new ConcurrentHashMap<>())));
        return Unit.INSTANCE;
    }
}
