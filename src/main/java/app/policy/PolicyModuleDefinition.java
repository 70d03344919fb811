/*
 * Module-building lambda that adds one root-scoped single definition, so requests for
 * SessionTokenProvider run PolicyDefinition once per Koin container and reuse that reader
 * afterwards.
 */
package app.policy;

import app.session.SessionTokenProvider;

import org.koin.core.definition.Options;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class PolicyModuleDefinition extends Lambda implements Function1 {
    public static final PolicyModuleDefinition INSTANCE = new PolicyModuleDefinition();

    public PolicyModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Module module = (Module) receiver;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        PolicyDefinition policyDefinition = PolicyDefinition.INSTANCE;
        Qualifier scopeDefinition = module.getRootScope();
        // With both flags false, and the module itself built with false, false, the binding is
        // neither created eagerly at start nor marked as an override.
        Options options = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // The null argument is the qualifier, so lookups find this binding by the
        // SessionTokenProvider type alone, and EmptyList adds no secondary types.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(SessionTokenProvider.class), null, policyDefinition, Kind.Single, emptyList, options, new Properties()));
        return Unit.INSTANCE;
    }
}
