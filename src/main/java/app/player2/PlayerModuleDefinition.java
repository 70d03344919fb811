/*
 * Registers two singletons in one Koin module: PlayerDataSource, built by PlayerControllerFactory,
 * and ConcurrencyDataSource, built by ConcurrencyFactory, both in the root scope with no
 * qualifier. Koin invokes this with the module under construction. Each definition gets its own
 * Options and Properties, so the two share only the scope qualifier and the empty secondary-type
 * list.
 */
package app.player2;

import app.concurrency.ConcurrencyDataSource;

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

public final class PlayerModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final PlayerModuleDefinition INSTANCE = new PlayerModuleDefinition();

    public PlayerModuleDefinition() {
        super(1);
    }

    public Unit invoke(Module module) {
        Module $this$module = module;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        PlayerControllerFactory playerControllerFactory = PlayerControllerFactory.INSTANCE;
        Qualifier rootScope = $this$module.getRootScope();
        Options options = $this$module.makeOptions(false, false);
        // This empty secondary-type list is reused for both definitions, so each binding is
        // reachable only through its primary type.
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        BeanDefinition<PlayerDataSource> playerControllerFactory2 = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(PlayerDataSource.class), null, playerControllerFactory, Kind.Single, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition($this$module.getDefinitions(), playerControllerFactory2);
        // The second registration repeats the first step by step. Both instances are built when
        // first requested, not in the order written here.
        ConcurrencyFactory concurrencyFactory = ConcurrencyFactory.INSTANCE;
        Qualifier rootScope2 = $this$module.getRootScope();
        Options options2 = $this$module.makeOptions(false, false);
        ModuleKt.addDefinition($this$module.getDefinitions(), new BeanDefinition<>(rootScope2, Reflection.getOrCreateKotlinClass(ConcurrencyDataSource.class), null, concurrencyFactory, Kind.Single, secondaryTypes, options2, new Properties(new ConcurrentHashMap<>())));
        return Unit.INSTANCE;
    }
}
