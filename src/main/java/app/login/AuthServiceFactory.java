/*
 * Koin single definition that builds the session manager from the Android context and four
 * dependencies looked up in the same scope. LoginModuleDefinition registers it with Kind.Single,
 * so it runs once and the result is shared.
 */
package app.login;

import app.analytics.EventTracker;
import app.download.virtuoso.AssetDownloadManager;
import br.com.jalvenex.login.session.SessionManager2;
import app.push.marketingcloud.PushService;
import app.session2.LoginController;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.android.ext.koin.ModuleExtKt;

public final class AuthServiceFactory extends Lambda implements Function2 {
    public static final AuthServiceFactory INSTANCE = new AuthServiceFactory();

    public AuthServiceFactory() {
        // Arity 2 matches Function2: Koin passes the scope and the definition parameters.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        // Each scope.get asks with no qualifier and no parameters, and the arguments follow the
        // constructor's order. If any of the four types is not defined in the graph, creation
        // fails on the first request.
        return new SessionManager2(ModuleExtKt.androidContext(scope), (EventTracker) scope.get(Reflection.getOrCreateKotlinClass(EventTracker.class), null, null), (LoginController) scope.get(Reflection.getOrCreateKotlinClass(LoginController.class), null, null), (AssetDownloadManager) scope.get(Reflection.getOrCreateKotlinClass(AssetDownloadManager.class), null, null), (PushService) scope.get(Reflection.getOrCreateKotlinClass(PushService.class), null, null));
    }
}
