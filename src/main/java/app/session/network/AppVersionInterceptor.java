package app.session.network;

import app.reflect.k;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import app.events.Observable;

public final class AppVersionInterceptor implements Interceptor, b0.f.c.d_2 {
    public final String applicationVersionName;
    public final Observable drasanoUpdateManager;

    public AppVersionInterceptor(String applicationVersionName, Observable drasanoUpdateManager) {
        k.e(applicationVersionName, "applicationVersionName");
        k.e(drasanoUpdateManager, "drasanoUpdateManager");
        this.applicationVersionName = applicationVersionName;
        this.drasanoUpdateManager = drasanoUpdateManager;
    }

    @Override
    public b0.f.c.a getKoin() {
        return d.a.a.a.v0.m.n1.c.t0();
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        k.e(chain, "chain");
        // Every request carries the version name. A 426 reply triggers onUpdate, and the caller
        // still receives that response unchanged.
        Response response = chain.proceed(chain.request().newBuilder().addHeader("X-Version", this.applicationVersionName).build());
        if (!response.isSuccessful() && response.code() == 426) {
            this.drasanoUpdateManager.onUpdate();
        }
        return response;
    }
}
