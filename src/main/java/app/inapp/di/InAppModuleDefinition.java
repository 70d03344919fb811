/*
 * Fills the in-app Koin module with two factory bindings: InAppService, built by
 * InAppServiceFactory, and PurchaseService, built by InAppRepositoryFactory. Koin calls invoke
 * once with the module being built. Each binding sits in the root scope with no qualifier and no
 * secondary types. Because both are factories, every lookup creates a new object. The
 * PurchaseService factory itself looks up InAppService, so each purchase lookup also builds a
 * fresh service.
 */
package app.inapp.di;

import app.purchase2.PurchaseService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class InAppModuleDefinition extends Lambda implements Function1 {
    public static final InAppModuleDefinition INSTANCE = new InAppModuleDefinition();

    public InAppModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        // Throws NullPointerException if invoked without a module, before any definition is added.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        InAppServiceFactory inAppServiceFactory = InAppServiceFactory.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // kind is set to Kind.Factory inside the first BeanDefinition call and reused by the
        // second, so both bindings share it.
        Kind kind;
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(InAppService.class), null, inAppServiceFactory, kind = Kind.Factory, emptyList, options, new Properties(new ConcurrentHashMap<>())));
        InAppRepositoryFactory inAppRepositoryFactory = InAppRepositoryFactory.INSTANCE;
        Qualifier scopeDefinition2 = module.getRootScope();
        Options options2 = module.makeOptions(false, false);
        // Registered under PurchaseService, so a lookup of PurchaseService receives the
        // InAppRemoteDataSource that InAppRepositoryFactory returns.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(scopeDefinition2, Reflection.getOrCreateKotlinClass(PurchaseService.class), null, inAppRepositoryFactory, kind, emptyList, options2, new Properties(new ConcurrentHashMap<>())));
        return Unit.INSTANCE;
    }
}
