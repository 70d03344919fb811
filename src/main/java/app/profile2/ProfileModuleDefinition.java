/*
 * Adds one Koin definition to the module being built: ProfileDataSource as a single instance in
 * the root scope, produced by ProfileRepositoryFactory. The factory is not run here. With eager
 * creation off, Koin calls it when ProfileDataSource is first resolved and then reuses the result.
 */
package app.profile2;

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
import org.koin.core.definition.Properties;

public final class ProfileModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final ProfileModuleDefinition INSTANCE = new ProfileModuleDefinition();

    public ProfileModuleDefinition() {
        super(1);
    }

    public Unit invoke(Module module) {
        Module $this$module = module;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ProfileRepositoryFactory profileRepositoryFactory = ProfileRepositoryFactory.INSTANCE;
        Qualifier rootScope = $this$module.getRootScope();
        Options options = $this$module.makeOptions(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Properties is created empty here without an explicit ConcurrentHashMap, unlike the
        // sibling definitions; the definition carries no extra properties either way.
        BeanDefinition<ProfileDataSource> profileRepositoryFactory2 = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ProfileDataSource.class), null, profileRepositoryFactory, Kind.Single, secondaryTypes, options, new Properties());
        org.koin.core.module.ModuleKt.addDefinition($this$module.getDefinitions(), profileRepositoryFactory2);
        return Unit.INSTANCE;
    }
}
