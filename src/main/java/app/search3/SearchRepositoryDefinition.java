package app.search3;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/**
 * Factory body: each resolution builds a new SearchRepository around the SearchDao resolved from
 * the same scope.
 */
public final class SearchRepositoryDefinition extends l implements Function2 {
    public static final SearchRepositoryDefinition INSTANCE = new SearchRepositoryDefinition();

    public SearchRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        b0.f.c.m.a scope = (b0.f.c.m.a) receiver;
        k.e(scope, "$this$factory");
        k.e((b0.f.c.j.a) parameters, "it");
        return new SearchRepository((SearchDao) scope.b(y_2.a(SearchDao.class), null, null));
    }
}
