/*
 * Registers AppDatabase as an unqualified singleton in the root scope. AppDatabaseFactory builds
 * it on first request, so every DAO factory that resolves it shares one database instance.
 */
package app.local.di;

import br.com.jalvenex.local.AppDatabase;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class DatabaseModuleInit extends Lambda implements Function1 {
    public static final DatabaseModuleInit INSTANCE = new DatabaseModuleInit();

    public DatabaseModuleInit() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        AppDatabaseFactory appDatabaseFactory = AppDatabaseFactory.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        // Both flags are false: this definition may not override another and is not created when
        // the app starts.
        Options options = module.makeOptions(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // The empty secondaryTypes list binds the instance only to AppDatabase and to no
        // supertype.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, appDatabaseFactory, Kind.Single, secondaryTypes, options, new Properties()));
        return Unit.INSTANCE;
    }
}
