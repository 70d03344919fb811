/*
 * Koin factory for CurrentVideoStorage. It resolves the unqualified CurrentVideoDao from the scope
 * and wraps it in a new CurrentVideoRepositoryImpl; params is not read.
 */
package app.local.player;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class CurrentVideoRepositoryFactory extends Lambda implements Function2 {
    public static final CurrentVideoRepositoryFactory INSTANCE = new CurrentVideoRepositoryFactory();

    public CurrentVideoRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        return new CurrentVideoRepositoryImpl((CurrentVideoDao) scope.get(Reflection.getOrCreateKotlinClass(CurrentVideoDao.class), null, null));
    }
}
