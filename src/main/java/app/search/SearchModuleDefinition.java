/*
 * Module-building lambda that registers SearchViewModel with Koin. It wraps SearchViewModelFactory
 * in a BeanDefinition on the module's root scope, adds that definition to the module's definition
 * set and marks it as a view model. SearchModule passes it to module(), which calls it with the
 * module being built.
 */
package app.search;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class SearchModuleDefinition extends Lambda implements Function1 {
    public static final SearchModuleDefinition INSTANCE = new SearchModuleDefinition();

    public SearchModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SearchViewModelFactory searchViewModelFactory = SearchViewModelFactory.INSTANCE;
        Qualifier rootScope = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Kind.Factory creates a new instance per request instead of sharing one; with no
        // qualifier and no secondary types the definition is found only by the SearchViewModel
        // class.
        BeanDefinition definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, searchViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // Marks the definition so Koin's Android viewModel lookup can resolve it.
        ModuleExtKt.setIsViewModel(definition);
        return Unit.INSTANCE;
    }
}
