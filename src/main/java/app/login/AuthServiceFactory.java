package app.login;

import app.analytics.EventTracker;
import app.download.virtuoso.AssetDownloadManager;
import app.login.session.SessionManagerImpl;
import app.push.marketingcloud.PushService;
import app.session2.LoginController;
import b0.f.c.j.DefinitionParameters;
import b0.f.c.m.Scope;
import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.reflect.Reflection;

import kotlin.jvm.functions.Function2;

/**
 * Produces the SessionManagerImpl bound to SessionManager2. It resolves LoginController, which
 * SessionRepositoryFactory defines in this module, so that definition has to stay registered. The
 * other three dependencies are not defined in this module.
 */
public final class AuthServiceFactory extends Lambda implements Function2 {
    public static final AuthServiceFactory INSTANCE = new AuthServiceFactory();

    public AuthServiceFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.e(scope, "$this$single");
        Intrinsics.e(koinParameters, "it");
        return new SessionManagerImpl(d.a.a.a.v0.m.n1.c.k(scope), (EventTracker) scope.b(Reflection.a(EventTracker.class), null, null), (LoginController) scope.b(Reflection.a(LoginController.class), null, null), (AssetDownloadManager) scope.b(Reflection.a(AssetDownloadManager.class), null, null), (PushService) scope.b(Reflection.a(PushService.class), null, null));
    }
}
