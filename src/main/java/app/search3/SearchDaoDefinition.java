/*
 * Koin definition body that supplies SearchDao by resolving the AppDatabase from the same scope
 * and returning that database's search DAO.
 */
package app.search3;

import br.com.jalvenex.local.AppDatabase;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class SearchDaoDefinition extends Lambda implements Function2 {
    public static final SearchDaoDefinition INSTANCE = new SearchDaoDefinition();

    public SearchDaoDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // Null qualifier and null parameters select the default AppDatabase binding; Koin's get
        // throws if the scope has none.
        return ((AppDatabase) ((Scope) receiver).get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).searchDao();
    }
}
