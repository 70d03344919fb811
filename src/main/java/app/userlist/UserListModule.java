/*
 * Builds a Koin module for the user list API with two root-scope factory definitions. The first is
 * a Retrofit-generated UserListService. The second is a data source bound as ProfileDataSource and
 * built from that service and Moshi. Registration happens when the static module field is
 * initialised, and each lookup then calls the matching factory.
 */
package app.userlist;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.profile3.ProfileDataSource;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.dsl.ModuleKt;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;

public final class UserListModule {
    /**
     * Both flags are false, so the module is not created eagerly and cannot override existing
     * definitions.
     */
    public static final Module module = ModuleKt.module(false, false, UserListModuleDefinition.INSTANCE);

    /**
     * The module body as a one-argument function whose receiver is the Module to fill; invoke
     * returns Unit.
     */
    public static final class UserListModuleDefinition extends Lambda implements Function1 {
        public static final UserListModuleDefinition INSTANCE = new UserListModuleDefinition();

        @Override
        public Object invoke(Object receiver) {
            Module module = (Module) receiver;
            Intrinsics.checkNotNullParameter(module, "$this$module");
            // Registers the service and the data source as factories in the module's root scope.
            UserListServiceFactory serviceFactory = UserListServiceFactory.INSTANCE;
            Qualifier scopeDefinition = module.getRootScope();
            // Both option flags are off: no eager creation, and no replacing of another binding of
            // the same type.
            Options options = module.makeOptions(false, false);
            EmptyList secondaryTypes = EmptyList.INSTANCE;
            // The kind is set inside the first BeanDefinition call and reused by the second, so
            // both are factories that run on every request.
            Kind kind;
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(),
                    new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(UserListService.class), null, serviceFactory, kind = Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>())));
            UserListRepositoryFactory repositoryFactory = UserListRepositoryFactory.INSTANCE;
            Qualifier scopeDefinition2 = module.getRootScope();
            Options options2 = module.makeOptions(false, false);
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(),
                    new BeanDefinition<>(scopeDefinition2, Reflection.getOrCreateKotlinClass(ProfileDataSource.class), null, repositoryFactory, kind, secondaryTypes, options2, new Properties(new ConcurrentHashMap<>())));
            return Unit.INSTANCE;
        }

        public UserListModuleDefinition() {
            // Arity 1 matches the receiver-only invoke.
            super(1);
        }
    }
}
