package app.search;

import app.content.repository.ContentDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a new SearchViewModel on each call, resolving ContentDataSource from the given scope. The
 * parameters argument is checked but not used.
 */
public final class SearchViewModelFactory extends Lambda implements Function2 {
    public static final SearchViewModelFactory INSTANCE = new SearchViewModelFactory();

    public SearchViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        b0.f.c.m.a scope = (b0.f.c.m.a) o;
        b0.f.c.j.a parameters = (b0.f.c.j.a) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new SearchViewModel((ContentDataSource) scope.b(Reflection.getOrCreateKotlinClass(ContentDataSource.class), null, null));
    }
}
