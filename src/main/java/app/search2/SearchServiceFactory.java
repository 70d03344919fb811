/*
 * Koin definition function for SearchService. It resolves the Retrofit instance from the scope and
 * asks Retrofit for an implementation of the SearchService interface.
 */
package app.search2;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class SearchServiceFactory extends Lambda implements Function2 {
    public static final SearchServiceFactory INSTANCE = new SearchServiceFactory();

    public SearchServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Retrofit retrofit = (Retrofit) ((Scope) scopeObject).get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        Module module = SearchModule.module;
        // Retrofit.create returns a dynamic proxy that turns each interface method call into an
        // HTTP request, using this Retrofit instance's base URL and converters.
        return (SearchService) retrofit.create(SearchService.class);
    }
}
