/*
 * Builds a User-agent header from the app's version name, id and version code plus the device's
 * manufacturer, model, OS release and SDK level, and adds it to each request.
 */
package app.session.network;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    public final String applicationVersionName;
    public final String applicationId;
    public final int applicationVersionCode;

    public UserAgentInterceptor(String applicationVersionName, String applicationId, int applicationVersionCode) {
        Intrinsics.checkNotNullParameter(applicationVersionName, "applicationVersionName");
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        this.applicationVersionName = applicationVersionName;
        this.applicationId = applicationId;
        this.applicationVersionCode = applicationVersionCode;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder newRequestBuilder = chain.request().newBuilder();
        String appNameHeader = Intrinsics.stringPlus("ExampleApp_Android/", this.applicationVersionName);
        String packageNameHeader = Intrinsics.stringPlus(this.applicationId, ";");
        String buildHeader = " build: " + this.applicationVersionCode + ";";
        String deviceHeader = " " + Build.MANUFACTURER + " " + Build.MODEL + ";" + Build.VERSION.RELEASE;
        // Example: version "1.2", id "app.id", code 7, device M X on release 11 and SDK 30 gives
        // "ExampleApp_Android/1.2 (app.id; build: 7; M X;11;API-30)" followed by the okhttp
        // suffix.
        String newUserAgentHeader = appNameHeader + " (" + packageNameHeader + buildHeader + deviceHeader + Intrinsics.stringPlus(";API-", Build.VERSION.SDK_INT) + ") okhttp/4.8.1";
        // addHeader appends, so a User-Agent already on the request is kept beside this one rather
        // than replaced.
        return chain.proceed(newRequestBuilder.addHeader("User-agent", newUserAgentHeader).build());
    }
}
