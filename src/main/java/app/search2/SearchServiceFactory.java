package app.search2;

import c0.y_2;

import app.reflect.l;

import kotlin.jvm.functions.Function2;

import util.StringBuilderUtil;

/**
 * Creates SearchService from the retrofit instance resolved in scope.
 */
public final class SearchServiceFactory extends l implements Function2 {
    public static final SearchServiceFactory INSTANCE = new SearchServiceFactory();

    public SearchServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        y_2 retrofit = (y_2) StringBuilderUtil.checkedGet((b0.f.c.m.a) scopeObject, "$this$factory",
                (b0.f.c.j.a) parametersObject, "it", y_2.class, null, null);
        b0.f.c.i.a module = SearchModule.module;
        // The message records retrofit.create(SearchService::class.java). SearchModule registers
        // no retrofit instance, so another module must provide it.
        return (SearchService) StringBuilderUtil.checkedCreate(retrofit, "retrofit", SearchService.class,
                "retrofit.create(SearchService::class.java)");
    }
}
