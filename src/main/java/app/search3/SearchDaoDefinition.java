package app.search3;

import br.com.jalvenex.local.AppDatabase;

import app.reflect.l;

import kotlin.jvm.functions.Function2;

/**
 * Single definition body: returns searchDao() from the AppDatabase resolved in the scope, so
 * AppDatabase must be resolvable there.
 */
public final class SearchDaoDefinition extends l implements Function2 {
    public static final SearchDaoDefinition INSTANCE = new SearchDaoDefinition();

    public SearchDaoDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        return ((AppDatabase) t.a.b.a.a.f((b0.f.c.m.a) receiver, "$this$single", (b0.f.c.j.a) parameters, "it", AppDatabase.class, null, null)).searchDao();
    }
}
