/*
 * Body of the repository Koin module. It registers one definition: a root-scope single of
 * ConfigRepository built by RemoteRepositoryFactory, with no qualifier, no secondary types and an
 * empty properties map. A module that provides RemoteConfigSource must also be loaded, or Koin
 * fails the lookup inside the factory when the repository is first resolved.
 */
package app.repository;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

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

public final class RepositoryModuleDefinition extends Lambda implements Function1 {
    public static final RepositoryModuleDefinition INSTANCE = new RepositoryModuleDefinition();

    public RepositoryModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object moduleObject) {
        Module module = (Module) moduleObject;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        RemoteRepositoryFactory remoteRepositoryFactory = RemoteRepositoryFactory.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Kind.Single caches the first ConfigRepositoryImpl, so every injection of
        // ConfigRepository shares that one instance.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeDefinition, Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, remoteRepositoryFactory, Kind.Single, emptyList, options, new Properties(new ConcurrentHashMap<>())));
        return Unit.INSTANCE;
    }
}
