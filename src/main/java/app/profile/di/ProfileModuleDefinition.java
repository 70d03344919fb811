/*
 * Registers two factory bindings in the profile Koin module: ProfileService from
 * ProfileServiceFactory and ProfileRemoteSource from ProfileRepositoryFactory. Both sit in the
 * root scope with no qualifier or secondary types. Each lookup of ProfileRemoteSource resolves
 * ProfileService and Moshi and builds fresh objects. Unlike the in-app and video definitions, each
 * Properties here uses its no-argument constructor.
 */
package app.profile.di;

import app.profile2.ProfileRemoteSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class ProfileModuleDefinition extends Lambda implements Function1 {
    public static final ProfileModuleDefinition INSTANCE = new ProfileModuleDefinition();

    public ProfileModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        // Throws NullPointerException if invoked without a module.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ProfileServiceFactory profileServiceFactory = ProfileServiceFactory.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Assigned Kind.Factory inside the first definition and reused by the second.
        Kind kind;
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(ProfileService.class), null, profileServiceFactory, kind = Kind.Factory, emptyList, options, new Properties()));
        ProfileRepositoryFactory profileRepositoryFactory = ProfileRepositoryFactory.INSTANCE;
        Qualifier scopeDefinition2 = module.getRootScope();
        Options options2 = module.makeOptions(false, false);
        // ProfileRemoteSource is served by the ProfileDataSourceImpl that ProfileRepositoryFactory
        // returns.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(scopeDefinition2, Reflection.getOrCreateKotlinClass(ProfileRemoteSource.class), null, profileRepositoryFactory, kind, emptyList, options2, new Properties()));
        return Unit.INSTANCE;
    }
}
