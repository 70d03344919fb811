/*
 * Builds an AuthHeaderInterceptor around the SessionManager2 resolved by type, without a
 * qualifier, from the Koin scope given as the receiver; a new interceptor is returned on each
 * call.
 */
package app.di4;

import app.session2.SessionManager2;
import app.session.network.AuthHeaderInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ServiceDefinition extends Lambda implements Function2 {
    public static final ServiceDefinition instance = new ServiceDefinition();

    public ServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        // The session manager is the interceptor's only constructor argument; no
        // DefinitionParameters values are read, so callers cannot supply a different manager at
        // resolution time.
        return new AuthHeaderInterceptor((SessionManager2) factory.get(Reflection.getOrCreateKotlinClass(SessionManager2.class), null, null));
    }
}
