package app.caldetec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class HistoryModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final HistoryModuleDefinition INSTANCE = new HistoryModuleDefinition();

    public HistoryModuleDefinition() {
        super(1);
    }

    // Declares CaldeTecViewModel as a factory definition in the module's root scope.
    @Override
    public Unit invoke(Module moduleDeclaration) {
        Module module = moduleDeclaration;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        HistoryViewModelFactory historyViewModelFactory = HistoryViewModelFactory.INSTANCE;
        // Factory kind, so HistoryViewModelFactory runs for every request and each caller gets its
        // own CaldeTecViewModel rather than a shared instance. Changing the kind changes who
        // shares view-model state.
        Kind kind = Kind.Factory;
        Qualifier rootScope = module.getRootScope();
        Options options = module.makeOptions(false, false);
        BeanDefinition definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(CaldeTecViewModel.class), null, historyViewModelFactory, kind, EmptyList.INSTANCE, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
