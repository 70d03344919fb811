/*
 * Adds bearer tokens to requests marked by the internal type and scope headers. When such a
 * request gets 401 or 403, it refreshes the token once and retries. Both marker headers are
 * stripped before any request leaves, and requests lacking either one pass through untouched.
 * Tokens are read from and stored in the SessionManager. The refresh call uses an AuthorizationApi
 * created from the same ApiHandler, whose OkHttp builder also carries this interceptor. A failed
 * refresh either rewrites the response with the refresh error, or raises a RuntimeException when
 * the refresh call threw.
 */
package axis.android.sdk.client.base.network;

import android.support.annotation.NonNull;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AccessTokenType;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.service.api.AuthorizationApi;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.service.model.TokenRefreshRequest;
import axis.android.sdk.system.services.log.AxisLogger;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

public class AuthInterceptor implements Interceptor {
    private static final String TAG = AuthInterceptor.class.getSimpleName();
    private SessionManager sessionManager;

    private ApiHandler apiHandler;

    public AuthInterceptor(SessionManager sessionManager, ApiHandler apiHandler) {
        this.sessionManager = sessionManager;
        this.apiHandler = apiHandler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The header "type" selects the token kind, such as accountAuth. The header "scope" is
        // passed through to the token lookup.
        final Request original = chain.request();
        String accessTokenType = original.header("type");
        String scopeType = original.header("scope");
        // The marker headers are removed in every case. They only steer this interceptor and never
        // reach the server.
        final Request.Builder requestBuilder = original.newBuilder().removeHeader("type")
                .removeHeader("scope");

        // Both headers are required. If type is set but scope is missing, for example, the request
        // is still sent, but without any Authorization header.
        if (StringUtils.isNull(accessTokenType) || StringUtils.isNull(scopeType)) {
            return chain.proceed(requestBuilder.build());
        }
        return handleAuthenticatedRequest(chain, original, requestBuilder, accessTokenType, scopeType);
    }

    private Response handleAuthenticatedRequest(Chain chain, Request original, Request.Builder requestBuilder,
                                                String accessTokenType, String scopeType) throws IOException {
        AxisLogger.instance().d("authdbg: In handle auth for: " + StringUtils.isEqual(accessTokenType, "accountAuth"));

        AccessToken accessToken = null;
        // Only accountAuth and profileAuth select a token type, mapped to UserAccount and
        // UserProfile. Any other value leaves accessToken null. The request is then sent without a
        // token and only a warning is logged.
        if (StringUtils.isEqual(accessTokenType, "accountAuth")) {
            accessToken = sessionManager.getAccessToken(AccessTokenType.userAccount.toString(), scopeType);
        } else if (StringUtils.isEqual(accessTokenType, "profileAuth")) {
            accessToken = sessionManager.getAccessToken(AccessTokenType.userProfile.toString(), scopeType);
        }

        AxisLogger.instance().d("authdbg: Access Token: " + (accessToken != null));

        if (accessToken != null) {
            // Request.Builder.header replaces any Authorization value the caller had already set.
            requestBuilder.header("Authorization", "Bearer " + accessToken.getValue());
        } else {
            AxisLogger.instance().w(TAG, "API request failed : access token is null");
        }

        requestBuilder.method(original.method(), original.body());
        Request request = requestBuilder.build();
        Response response = chain.proceed(request);
        AxisLogger.instance().d("authdbg: Code: " + response.code());
        // A refresh happens only when a token was actually sent and the URL is not a PIN
        // authorization call. A 403 from a path containing /authorization/pin, for example, is
        // returned as is. There is at most one refresh and retry per request.
        if ((response.code() == 401 || response.code() == 403)
                && accessToken != null
                && isNotPinRequest(request.url().toString())) {
            AxisLogger.instance().d("authdbg: Refreshing token: " + response.code());
            response = refreshToken(chain, requestBuilder, accessToken, response);
        }
        return response;
    }

    /**
     * A plain substring test on the full URL, so a match anywhere in it, including the query
     * string, counts.
     */
    private boolean isNotPinRequest(String url) {
        return !url.contains("/authorization/pin");
    }

    private Response refreshToken(Chain chain, Request.Builder requestBuilder, AccessToken accessToken, Response response) throws IOException {
        // peekBody reads up to 1,000,000 bytes without consuming the body. The original response
        // can therefore still be read if it is returned unchanged.
        ApiHandler.getServiceError(response.peekBody(1000000L).string());

        TokenRefreshRequest tokenRefreshRequest = new TokenRefreshRequest();
        tokenRefreshRequest.setToken(accessToken.getValue());
        RefreshResponse refreshResponse = getRefreshResponse(tokenRefreshRequest);

        // On success, the stored builder gets the new token and the request goes out again. The
        // failed response is closed first, to release its connection before the second proceed.
        if (refreshResponse.accessToken != null) {
            requestBuilder.header("Authorization", "Bearer " + refreshResponse.accessToken.getValue());
            response.close();
            response = chain.proceed(requestBuilder.build());
        } else if (refreshResponse.serviceError != null) {
            ResponseBody newResponseBody = ResponseBody.create(response.body().contentType(),
                    new Gson().toJson(refreshResponse.serviceError));
            response.close();
            response = response.newBuilder()
                    .code(refreshResponse.httpResponse.code())
                    .body(newResponseBody)
                    .cacheResponse(refreshResponse.httpResponse.cacheResponse())
                    .networkResponse(refreshResponse.httpResponse.networkResponse())
                    .priorResponse(refreshResponse.httpResponse.priorResponse())
                    .headers(refreshResponse.httpResponse.headers())
                    .request(refreshResponse.httpResponse.request())
                    .build();
        } else {
            // Also reached when the refresh reply had neither a body nor an error body; exception
            // is then null and the original response is returned.
            if (refreshResponse.exception == null) {
                return response;
            }
            // The refresh call threw. Its cause is wrapped in an unchecked exception because
            // intercept may only throw IOException among checked exceptions.
            response.close();
            throw new RuntimeException(refreshResponse.exception);
        }
        return response;
    }

    @NonNull
    private RefreshResponse getRefreshResponse(TokenRefreshRequest tokenRefreshRequest) {
        RefreshResponse refreshResponse = new RefreshResponse();
        try {
            retrofit2.Response<AccessToken> tokenResponse = apiHandler.createService(AuthorizationApi.class)
                    .refreshToken(tokenRefreshRequest, null, null).toBlocking().first();
            if (tokenResponse.body() != null) {
                try {
                    // Storing the new token lets later requests pick it up. If storing fails, the
                    // error is only logged, and the token is still used for the retry.
                    this.sessionManager.addToken(tokenResponse.body());
                } catch (UnsupportedEncodingException | JSONException e) {
                    AxisLogger.instance().e(TAG,
                            "Could not add access token to session manager : abort request ->", e);
                }
                refreshResponse.accessToken = tokenResponse.body();
            } else if (tokenResponse.errorBody() != null) {
                // A malformed error body parses to null. With accessToken, serviceError and
                // exception all null, refreshToken then returns the original response.
                refreshResponse.serviceError = ApiHandler.getServiceError(tokenResponse.errorBody().string());
            }
            // The raw response is kept in both cases, because refreshToken copies the status,
            // headers and related responses from it.
            refreshResponse.httpResponse = tokenResponse.raw();
        } catch (Exception e) {
            // Any failure in the refresh call or in reading its error body lands here.
            // refreshToken then rethrows it.
            refreshResponse.exception = e;
        }
        return refreshResponse;
    }

    /**
     * Holds the result of one refresh attempt. refreshToken checks accessToken first, then
     * serviceError, then exception, and the code above sets at most one of these three.
     */
    private class RefreshResponse {
        ServiceError serviceError;
        Response httpResponse;
        AccessToken accessToken;
        Throwable exception;
    }
}
