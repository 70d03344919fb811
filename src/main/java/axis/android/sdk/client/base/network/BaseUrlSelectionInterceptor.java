/*
 * Rewrites the host of each outgoing request and passes it down the OkHttp chain. Unauthenticated
 * GETs go to the CDN base URL and every other request goes to the main base URL, by text
 * replacement in the full URL string.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.client.util.StringUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class BaseUrlSelectionInterceptor implements Interceptor {
    private String baseUrl;
    private String baseUrlCdn;

    BaseUrlSelectionInterceptor(String baseUrl, String baseUrlCdn) {
        this.baseUrl = baseUrl;
        this.baseUrlCdn = baseUrlCdn;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request currentRequest = chain.request();

        String urlString = currentRequest.url().uri().toString();

        // For example, a GET without an Authorization header goes to the CDN, while a GET carrying
        // that header, or any POST, goes to the main URL.
        boolean shouldUseCDN = StringUtils.isEqual(currentRequest.method(), "GET") && StringUtils.isNull(currentRequest.header("Authorization"));

        Request newRequest;
        // replace swaps every occurrence of the prefix, so a URL containing neither base is sent
        // unchanged.
        if (shouldUseCDN) {
            newRequest = currentRequest.newBuilder().url(HttpUrl.parse(urlString.replace(baseUrl, baseUrlCdn))).build();
        } else {
            newRequest = currentRequest.newBuilder().url(HttpUrl.parse(urlString.replace(baseUrlCdn, baseUrl))).build();
        }

        return chain.proceed(newRequest);
    }
}
