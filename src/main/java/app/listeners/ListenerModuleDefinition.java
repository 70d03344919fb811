/*
 * Koin module body that binds Observable to a ListenerRegistry in the module's root scope. The
 * definition has no qualifier or secondary types, and ListenerRegistryFactory builds the instance.
 */
package app.listeners;

import app.events.Observable;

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

public final class ListenerModuleDefinition extends Lambda implements Function1 {
    public static final ListenerModuleDefinition INSTANCE = new ListenerModuleDefinition();

    @Override
    public Object invoke(Object o) {
        Module module = (Module) o;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // Registers the listener registry as the single Observable instance
        ListenerRegistryFactory factory = ListenerRegistryFactory.INSTANCE;
        Qualifier registry = module.getRootScope();
        Options options = module.makeOptions(false, false);
        // Kind.Single makes Koin keep the first instance built and return it for every later
        // request. Every component asking for Observable therefore shares one listener set.
        BeanDefinition<Observable> definition =
            new BeanDefinition<>(
                registry,
                Reflection.getOrCreateKotlinClass(Observable.class),
                null,
                factory,
                Kind.Single,
                EmptyList.INSTANCE,
                options, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        return Unit.INSTANCE;
    }

    public ListenerModuleDefinition() {
        super(1);
    }
}
