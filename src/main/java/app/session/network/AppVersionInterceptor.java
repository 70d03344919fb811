/*
 * Stamps every outgoing request with the app version in an X-Version header. When the server
 * answers 426, it notifies drasanoUpdateManager through onUpdate. The response is passed back
 * unchanged, so callers still see the 426.
 */
package app.session.network;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import app.events.Observable;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class AppVersionInterceptor implements Interceptor, KoinComponent {
    public final String applicationVersionName;
    public final Observable drasanoUpdateManager;

    public AppVersionInterceptor(String applicationVersionName, Observable drasanoUpdateManager) {
        Intrinsics.checkNotNullParameter(applicationVersionName, "applicationVersionName");
        Intrinsics.checkNotNullParameter(drasanoUpdateManager, "drasanoUpdateManager");
        this.applicationVersionName = applicationVersionName;
        this.drasanoUpdateManager = drasanoUpdateManager;
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request().newBuilder().addHeader("X-Version", this.applicationVersionName).build());
        // Only status 426 triggers the notification; other failures, such as 401 or 500, return
        // without it.
        if (!response.isSuccessful() && response.code() == 426) {
            this.drasanoUpdateManager.onUpdate();
        }
        return response;
    }
}
