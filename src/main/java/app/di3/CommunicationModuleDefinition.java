/*
 * Koin calls this once on a new module to register a single definition, keyed by
 * CommunicationDataSource, whose instance CommunicationRepositoryFactory creates. The definition
 * sits in the module's root scope, carries no qualifier and no secondary types, and is of kind
 * Single, so the factory runs once and later lookups share its result. Options are built with
 * eager creation and override both off.
 */
package app.di3;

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

/** Koin module declaration registering [CommunicationDataSource] as a single. */
public final class CommunicationModuleDefinition extends Lambda implements Function1 {
    public static final CommunicationModuleDefinition instance = new CommunicationModuleDefinition();

    @Override
    public Object invoke(Object o) {
        Module module = (Module) o;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        CommunicationRepositoryFactory factory = CommunicationRepositoryFactory.instance;
        Qualifier registry = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList secondary = EmptyList.INSTANCE;
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(
                        registry,
                        Reflection.getOrCreateKotlinClass(CommunicationDataSource.class),
                        null,
                        factory,
                        Kind.Single,
                        secondary,
                        options, new Properties()));
        // The declaration lambda returns Unit, as a Kotlin Function1 expects.
        return Unit.INSTANCE;
    }

    public CommunicationModuleDefinition() {
        super(1);
    }
}
