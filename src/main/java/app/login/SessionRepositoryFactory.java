/*
 * Koin single definition that creates the authentication manager from the Android context.
 * LoginModuleDefinition registers the result under LoginController, which the session manager
 * factory then takes from the scope.
 */
package app.login;

import br.com.jalvenex.login.session.AuthenticationManagerImpl;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;
import org.koin.android.ext.koin.ModuleExtKt;

public final class SessionRepositoryFactory extends Lambda implements Function2 {
    public static final SessionRepositoryFactory INSTANCE = new SessionRepositoryFactory();

    public SessionRepositoryFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        // Only the context is needed; the supplied parameters play no part.
        return new AuthenticationManagerImpl(ModuleExtKt.androidContext(scope));
    }
}
