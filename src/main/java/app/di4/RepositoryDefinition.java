/*
 * Builds a SessionHeaderInterceptor around the SessionManager2 bound by type alone in the Koin
 * scope given as the receiver. Each call resolves the manager again and wraps it in a new
 * interceptor.
 */
package app.di4;

import app.session2.SessionManager2;
import app.session.network.SessionHeaderInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RepositoryDefinition extends Lambda implements Function2 {
    public static final RepositoryDefinition instance = new RepositoryDefinition();

    public RepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        // The lookup has no qualifier; ServiceDefinition resolves the same unqualified
        // SessionManager2 binding for its AuthHeaderInterceptor.
        return new SessionHeaderInterceptor((SessionManager2) factory.get(Reflection.getOrCreateKotlinClass(SessionManager2.class),
                null, null));
    }
}
