/*
 * Tags every request with a fixed X-device value and the device image scale in X-Image-Scale.
 */
package app.session.network;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ImageScaleInterceptor implements Interceptor {
    public final float imageScale;

    public ImageScaleInterceptor(float imageScale) {
        this.imageScale = imageScale;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The float is sent in Java's decimal form, so a scale of 2 is sent as "2.0" and 1.5 as
        // "1.5".
        return chain.proceed(chain.request().newBuilder().addHeader("X-device", "Mobile-Android").addHeader("X-Image-Scale", String.valueOf(this.imageScale)).build());
    }
}
