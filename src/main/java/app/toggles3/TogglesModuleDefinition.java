/*
 * Builds the toggles Koin module with three root-scoped single definitions: ToggleStore from
 * TogglesDefinition, ComunicationToggleStore from ComunicationDefinition and ProvidersToggleStore
 * from ProvidersDefinition. Each store is created on its first lookup and reused afterwards. Each
 * store opens its own preferences file, so their keys never mix.
 */
package app.toggles3;

import app.toggles2.ComunicationToggleStore;
import app.toggles2.ProvidersToggleStore;
import app.toggles2.ToggleStore;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class TogglesModuleDefinition extends Lambda implements Function1 {
    public static final TogglesModuleDefinition INSTANCE = new TogglesModuleDefinition();

    public TogglesModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Module module = (Module) receiver;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        TogglesDefinition togglesDefinition = TogglesDefinition.INSTANCE;
        Qualifier togglesScope = module.getRootScope();
        // Both flags are false, combined with the module's own false flags, so the binding is
        // created lazily and is not marked as an override.
        Options togglesOptions = module.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // The same Kind.Single value is reused for all three bindings below.
        Kind kind = Kind.Single;
        // The null qualifier makes the ToggleStore type alone the lookup key.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(togglesScope, Reflection.getOrCreateKotlinClass(ToggleStore.class), null, togglesDefinition, kind, emptyList, togglesOptions, new Properties()));
        ComunicationDefinition comunicationDefinition = ComunicationDefinition.INSTANCE;
        Qualifier comunicationScope = module.getRootScope();
        Options comunicationOptions = module.makeOptions(false, false);
        // The communication store binding uses the same root scope, no qualifier and single
        // lifetime as the one above.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(comunicationScope, Reflection.getOrCreateKotlinClass(ComunicationToggleStore.class), null, comunicationDefinition, kind, emptyList, comunicationOptions, new Properties()));
        ProvidersDefinition providersDefinition = ProvidersDefinition.INSTANCE;
        Qualifier providersScope = module.getRootScope();
        Options providersOptions = module.makeOptions(false, false);
        // The providers store binding uses the same root scope, no qualifier and single lifetime.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(providersScope, Reflection.getOrCreateKotlinClass(ProvidersToggleStore.class), null, providersDefinition, kind, emptyList, providersOptions, new Properties()));
        return Unit.INSTANCE;
    }
}
