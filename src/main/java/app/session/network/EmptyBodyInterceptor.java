/*
 * Rewrites successful 204 and 205 responses that carry no body content into 200 responses with an
 * empty text/plain body. Every other response is returned as it came.
 */
package app.session.network;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class EmptyBodyInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        long contentLength;
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            return response;
        }
        if (response.code() != 204 && response.code() != 205) {
            return response;
        }
        ResponseBody body = response.body();
        // A missing body counts as length -1, which fails the > 0 test below just as an unknown
        // length or 0 does; for example, a 204 with no body becomes a 200 with "".
        if (body == null) {
            contentLength = -1;
        } else {
            contentLength = body.contentLength();
        }
        if (contentLength > 0) {
            return response;
        }
        return response.newBuilder().code(200).body(ResponseBody.Companion.create("", MediaType.Companion.get("text/plain"))).build();
    }
}
