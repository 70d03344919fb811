package app.search2;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import app.content.repository.RemoteDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registers SearchService and the search data source, both with kind Factory.
 */
public final class SearchModuleDefinition extends l implements Function1 {
    public static final SearchModuleDefinition INSTANCE = new SearchModuleDefinition();

    public SearchModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object moduleObject) {
        b0.f.c.i.a module = (b0.f.c.i.a) moduleObject;
        k.e(module, "$this$module");
        SearchServiceFactory searchServiceFactory = SearchServiceFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        n emptyList = n.f_3;
        b0.f.c.f.c factory = b0.f.c.f.c.Factory;
        // SearchService is registered first. SearchRepositoryFactory resolves it for every data
        // source it builds.
        b0.f.c.m.c.a(scopeDefinition, new b0.f.c.f.a(scopeDefinition, y_2.a(SearchService.class), null, searchServiceFactory, factory, emptyList, options, null, null, 384), false, 2);
        SearchRepositoryFactory searchRepositoryFactory = SearchRepositoryFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition2 = module.a;
        b0.f.c.f.d_2 options2 = module.a(false, false);
        // Registered under RemoteDataSource, so lookups must ask for that interface, not
        // SearchRemoteDataSourceImpl.
        b0.f.c.m.c.a(scopeDefinition2, new b0.f.c.f.a(scopeDefinition2, y_2.a(RemoteDataSource.class), null, searchRepositoryFactory, factory, emptyList, options2, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
