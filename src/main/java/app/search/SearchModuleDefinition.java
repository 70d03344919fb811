package app.search;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Registers SearchViewModel, built by SearchViewModelFactory, under the module's root scope with
 * no qualifier.
 */
public final class SearchModuleDefinition extends Lambda implements Function1 {
    public static final SearchModuleDefinition INSTANCE = new SearchModuleDefinition();

    public SearchModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        b0.f.c.i.a module = (b0.f.c.i.a) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SearchViewModelFactory searchViewModelFactory = SearchViewModelFactory.INSTANCE;
        b0.f.c.m.c rootScope = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Declared with the Factory kind and an empty list of secondary types.
        b0.f.c.f.a definition = new b0.f.c.f.a<>(rootScope, Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, searchViewModelFactory, b0.f.c.f.c.Factory, secondaryTypes, options, null, null, 384);
        b0.f.c.m.c.a(rootScope, definition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(definition);
        return Unit.INSTANCE;
    }
}
