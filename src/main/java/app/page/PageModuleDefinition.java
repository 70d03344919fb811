/*
 * Registers PageDataSource in a Koin module as a single root-scope instance whose body is
 * PageRepositoryFactory. Koin hands the module being built to invoke. Nothing is constructed here:
 * the factory runs on the first request for PageDataSource, and its result is kept for later
 * requests.
 */
package app.page;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class PageModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final PageModuleDefinition INSTANCE = new PageModuleDefinition();

    public PageModuleDefinition() {
        super(1);
    }

    public Unit invoke(Module module) {
        Module $this$module = module;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        PageRepositoryFactory pageRepositoryFactory = PageRepositoryFactory.INSTANCE;
        Qualifier rootScope = $this$module.getRootScope();
        // makeOptions(false, false) requests neither override nor eager creation, matching the
        // flags passed to module() in PageModule.
        Options options = $this$module.makeOptions(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Kind.Single plus empty secondary types gives one shared instance, reachable only by the
        // PageDataSource type.
        BeanDefinition<PageDataSource> pageRepositoryFactory2 = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(PageDataSource.class), null, pageRepositoryFactory, Kind.Single, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), pageRepositoryFactory2);
        return Unit.INSTANCE;
    }
}
