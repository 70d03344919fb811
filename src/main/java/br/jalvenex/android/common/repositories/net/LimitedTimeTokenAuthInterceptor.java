package br.jalvenex.android.common.repositories.net;

import android.support.annotation.Nullable;

import axis.android.sdk.client.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Authenticates with one short-lived token (for example a PIN or settings token) instead of the
 * session's tokens: requests that ask for authentication through the "type" header carry it as a
 * bearer token. The marker headers never reach the server. There is no refresh: an
 * expired token fails and the caller asks for a new one.
 */
public class LimitedTimeTokenAuthInterceptor implements Interceptor {
    @Nullable
    private final String token;

    public LimitedTimeTokenAuthInterceptor(@Nullable String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // The "type" header asks for authentication; the scope may be empty (the reset-PIN link's token has none).
        boolean authenticated = !StringUtils.isNull(original.header("type"));
        Request.Builder builder = original.newBuilder().removeHeader("type").removeHeader("scope");
        if (authenticated && !StringUtils.isNull(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(builder.build());
    }
}
