/*
 * Koin single definition that builds the account session store from the Android context and the
 * push service found in the scope. LoginModuleDefinition registers it under AccountLocalStore.
 */
package app.login;

import br.com.jalvenex.login.session.AccountSessionStore;
import app.push.marketingcloud.PushService;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.android.ext.koin.ModuleExtKt;

public final class LoginServiceFactory extends Lambda implements Function2 {
    public static final LoginServiceFactory INSTANCE = new LoginServiceFactory();

    public LoginServiceFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        // The push service is looked up with no qualifier and no parameters; creation fails if no
        // PushService is defined in the graph.
        return new AccountSessionStore(ModuleExtKt.androidContext(scope), (PushService) scope.get(Reflection.getOrCreateKotlinClass(PushService.class), null, null));
    }
}
