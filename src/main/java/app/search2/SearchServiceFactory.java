package app.search2;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import util.StringBuilderUtil;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Creates SearchService from the retrofit instance resolved in scope.
 */
public final class SearchServiceFactory extends Lambda implements Function2 {
    public static final SearchServiceFactory INSTANCE = new SearchServiceFactory();

    public SearchServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Retrofit retrofit = (Retrofit) StringBuilderUtil.checkedGet((Scope) scopeObject, "$this$factory",
                (DefinitionParameters) parametersObject, "it", Retrofit.class, null, null);
        Module module = SearchModule.module;
        // The message records retrofit.create(SearchService::class.java). SearchModule registers
        // no retrofit instance, so another module must provide it.
        return (SearchService) StringBuilderUtil.checkedCreate(retrofit, "retrofit", SearchService.class,
                "retrofit.create(SearchService::class.java)");
    }
}
