package app.search2;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

import t.j.a.w_2;

import util.StringBuilderUtil;

/**
 * Builds SearchRemoteDataSourceImpl, which SearchModuleDefinition registers under RemoteDataSource
 * rather than under its own type.
 */
public final class SearchRepositoryFactory extends l implements Function2 {
    public static final SearchRepositoryFactory INSTANCE = new SearchRepositoryFactory();

    public SearchRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        b0.f.c.m.a scope = (b0.f.c.m.a) scopeObject;
        // SearchService comes from SearchServiceFactory. SearchModule registers no moshi, so that
        // must come from another module.
        SearchService searchService = (SearchService) StringBuilderUtil.checkedGet(scope, "$this$factory",
                (b0.f.c.j.a) parametersObject, "it", SearchService.class, null, null);
        w_2 moshi = (w_2) scope.b(y_2.a(w_2.class), null, null);
        b0.f.c.i.a module = SearchModule.module;
        k.e(searchService, "searchService");
        k.e(moshi, "moshi");
        return new SearchRemoteDataSourceImpl(searchService, moshi);
    }
}
