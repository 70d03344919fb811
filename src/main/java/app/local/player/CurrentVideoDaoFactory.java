package app.local.player;

import br.com.jalvenex.local.AppDatabase;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class CurrentVideoDaoFactory extends Lambda implements Function2 {
    public static final CurrentVideoDaoFactory INSTANCE = new CurrentVideoDaoFactory();

    public CurrentVideoDaoFactory() {
        super(2);
    }

    // Resolves the AppDatabase from the scope and hands out its current video DAO.
    @Override
    public Object invoke(Object receiver, Object params) {
        // If currentVideoDao() returned another type, the CurrentVideoDao cast in CurrentVideoRepositoryFactory
        // would throw ClassCastException.
        return ((AppDatabase) ((Scope) receiver).get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).currentVideoDao();
    }
}
