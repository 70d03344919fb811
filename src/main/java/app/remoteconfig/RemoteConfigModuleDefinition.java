/*
 * Body of the Remote Config Koin module. It adds two bean definitions, both in the root scope with
 * no qualifier and no secondary types. FirebaseRemoteConfig is a single created by
 * RemoteConfigProvider. RemoteConfigSource is a factory built by RemoteConfigFactory, which pulls
 * that single from the scope. Koin resolves definitions only when asked, so the order in which
 * they are added does not affect lookup.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.repository.RemoteConfigSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class RemoteConfigModuleDefinition extends Lambda implements Function1 {
    public static final RemoteConfigModuleDefinition INSTANCE = new RemoteConfigModuleDefinition();

    public RemoteConfigModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object moduleObject) {
        Module module = (Module) moduleObject;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        RemoteConfigProvider remoteConfigProvider = RemoteConfigProvider.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Kind.Single keeps one FirebaseRemoteConfig per Koin application, so the settings,
        // defaults and fetch in RemoteConfigProvider run only once.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeDefinition, Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, remoteConfigProvider, Kind.Single, emptyList, options, new Properties()));
        RemoteConfigFactory remoteConfigFactory = RemoteConfigFactory.INSTANCE;
        Qualifier scopeDefinition2 = module.getRootScope();
        Options options2 = module.makeOptions(false, false);
        // Kind.Factory gives each lookup of RemoteConfigSource a new RemoteConfigDataSource. The
        // data source holds only its two shared dependencies, so building a new one adds no
        // separate state.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(scopeDefinition2, Reflection.getOrCreateKotlinClass(RemoteConfigSource.class), null, remoteConfigFactory, Kind.Factory, emptyList, options2, new Properties()));
        return Unit.INSTANCE;
    }
}
