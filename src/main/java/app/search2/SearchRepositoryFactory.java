/*
 * Koin definition function for RemoteDataSource. It resolves a SearchService and Moshi from the
 * calling scope and builds a SearchRemoteDataSourceImpl from them. SearchService is defined as a
 * factory, so each call also runs SearchServiceFactory.
 */
package app.search2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

import com.squareup.moshi.Moshi;

import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SearchRepositoryFactory extends Lambda implements Function2 {
    public static final SearchRepositoryFactory INSTANCE = new SearchRepositoryFactory();

    public SearchRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        SearchService searchService = (SearchService) scope.get(Reflection.getOrCreateKotlinClass(SearchService.class), null, null);
        Moshi moshi = (Moshi) scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        Module module = SearchModule.module;
        // These checks throw NullPointerException before construction if either lookup returned
        // null.
        Intrinsics.checkNotNullParameter(searchService, "searchService");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        return new SearchRemoteDataSourceImpl(searchService, moshi);
    }
}
