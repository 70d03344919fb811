package app.search3;

import app.content.repository.LocalDataSource;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchModuleDefinition extends l implements Function1 {
    public static final SearchModuleDefinition INSTANCE = new SearchModuleDefinition();

    public SearchModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        // The repository is registered as Factory and the DAO as Single. The order of registration
        // is free, because SearchDao is looked up only when a repository is built, not here.
        b0.f.c.i.a module = (b0.f.c.i.a) receiver;
        k.e(module, "$this$module");
        SearchRepositoryDefinition searchRepositoryDefinition = SearchRepositoryDefinition.INSTANCE;
        b0.f.c.m.c repositoryScope = module.a;
        b0.f.c.f.d_2 repositoryOptions = module.a(false, false);
        n emptyList = n.f_3;
        b0.f.c.m.c.a(repositoryScope, new b0.f.c.f.a<>(repositoryScope, y_2.a(LocalDataSource.class), null, searchRepositoryDefinition, b0.f.c.f.c.Factory, emptyList, repositoryOptions, null, null, 384), false, 2);
        SearchDaoDefinition searchDaoDefinition = SearchDaoDefinition.INSTANCE;
        b0.f.c.m.c daoScope = module.a;
        b0.f.c.f.d_2 daoOptions = module.a(false, false);
        b0.f.c.m.c.a(daoScope, new b0.f.c.f.a<>(daoScope, y_2.a(SearchDao.class), null, searchDaoDefinition, b0.f.c.f.c.Single, emptyList, daoOptions, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
