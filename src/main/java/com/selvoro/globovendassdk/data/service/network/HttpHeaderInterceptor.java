/*
 * Adds a fixed set of headers to each outgoing OkHttp request, reading the user, token and
 * purchase session from the SDK's static accessors, then forces the call to the network. Each
 * optional value falls back to an empty string, so the same header names are sent whether or not a
 * user is logged in or a purchase is in progress.
 */
package com.selvoro.globovendassdk.data.service.network;

import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;

import java.io.IOException;
import java.util.UUID;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import cache.product.PurchaseSnapshot;

/**
 * Interceptor de requisição http dos serviços que permite
 * incluir cabeçalhos na requisição que será enviada.
 */
public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        AuthenticatedUser currentGlbUser = GloboVendingSdk.getAuthenticatedUser();
        // Empty defaults keep every header present when the user, token or session is missing.
        String glbId = "";
        String yourAccessToken = "";
        String yourGloboId = "";
        String yourTransaction = "";
        String yourSignature = "";

        if (currentGlbUser != null && GloboVendingSdk.getAuthenticatedUser().getGlbId() != null) {
            glbId = GloboVendingSdk.getAuthenticatedUser().getGlbId();
        }

        if (GloboVendingSdk.getManageToken() != null && GloboVendingSdk.getManageToken().getAccessToken() != null) {
            yourAccessToken = GloboVendingSdk.getManageToken().getAccessToken();
        }

        if (GloboVendingSdk.getAuthenticatedUser() != null && GloboVendingSdk.getAuthenticatedUser().getGloboId() != null) {
            yourGloboId = GloboVendingSdk.getAuthenticatedUser().getGloboId();
        }

        // Both the transaction id and the signature come from this one snapshot read.
        PurchaseSnapshot session = GloboVendingSdk.getVendingSession();

        if (session != null && session.developerPayload != null) {
            yourTransaction = session.developerPayload;
        }

        if (session != null && session.signature != null) {
            yourSignature = session.signature;
        }

        // The path header repeats the original URL's encoded path, X-Tracing-Id gets a new random
        // UUID per request, getInstanceId must not return null because toString is called on it,
        // and FORCE_NETWORK skips any cached response.
        Request request = originalRequest.newBuilder()
                .addHeader("path", originalRequest.url().encodedPath())
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .addHeader("X-Sdk-Platform", "android")
                .addHeader("X-Sdk-Version", "11.1.8")
                .addHeader("X-Source-Identity", "mobile")
                .addHeader("X-Tracing-Id", UUID.randomUUID().toString())
                .addHeader("X-Device-Token", GloboVendingSdk.getInstanceId().toString())
                .addHeader("X-Glb-Id", glbId)
                .addHeader("X-Access-Token", yourAccessToken)
                .addHeader("X-Globo-Id", yourGloboId)
                .addHeader("X-Sales-Tx-Id", yourTransaction)
                .addHeader("X-Sales-platform-active", yourSignature)
                .cacheControl(CacheControl.FORCE_NETWORK).build();

        // Only the rebuilt request goes on down the chain.
        return chain.proceed(request);
    }
}
