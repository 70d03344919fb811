/*
 * Obtains an access token through AppAuth and checks that its payload names the SDK's
 * authenticated user. performActionWithFreshTokens refreshes using the stored auth state. If the
 * refresh fails, throws IllegalStateException, or yields a token for someone else, it starts a
 * silent authorization-code request in a Custom Tab whose result goes to
 * UriRedirectCompleteActivity. performTokenRequest exchanges that response, saves the updated
 * state, validates the token again and reports to the callback. Both paths report through the
 * callback field that performActionWithFreshTokens sets, so it must run first.
 */
package com.selvoro.globovendassdk.openidconnect;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.data.service.billing.AnalyticsInteractor;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import lombok.NonNull;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationManagementActivity;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.NoClientAuthentication;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;
import androidx.browser.customtabs.CustomTabsIntent;

public final class TokenInteractor {

    /**
     * A JWT has three dot-separated parts (header, payload, signature), and PAYLOAD indexes the
     * middle one.
     */
    private static final int JWT_PARTS = 3;
    private static final int PAYLOAD = 1;
    private final static String TAG = TokenInteractor.class.getSimpleName();

    private Context context;
    private Uri uriRedirect;
    private AuthorizationService authService;
    private String accessToken;
    private String clientId;
    /**
     * Set by performActionWithFreshTokens and used later by performTokenRequest's callback; it is
     * null until then.
     */
    public TokenInteractorCallback callback;
    private static final String OPENID  = "openid";

    public TokenInteractor(@NonNull Context context, @NonNull String uriRedirect, @NonNull String clientId) {
        this.context = context;
        this.uriRedirect = Uri.parse(uriRedirect);
        this.clientId = clientId;
        // A single AuthorizationService is reused for refresh, authorization and token-exchange
        // requests.
        this.authService = new AuthorizationService(context);
    }

    private AuthorizationServiceConfiguration getAuthServiceConfiguration() {
        // Reads the configuration stored by DiscoveryInteractor; this is null if discovery has not
        // succeeded yet.
        return GloboVendingSdk.getStorageInteractor().getAuthState(context).getAuthorizationServiceConfiguration();
    }

    private void performRequestAuthorizationCode() {

        AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(
                getAuthServiceConfiguration(),
                clientId,
                "code",
                uriRedirect);

        // With prompt "none", the OpenID Connect server must not show login or consent UI, and it
        // returns an error if user interaction is needed.
        authRequestBuilder.setPrompt("none");

        authRequestBuilder.setScope(OPENID);

        Intent completionIntent = new Intent();
        completionIntent.setClass(context, UriRedirectCompleteActivity.class);
        completionIntent.setAction(Constants.APPLINK_ACTION);

        AuthorizationRequest authRequest = authRequestBuilder.build();
        AuthorizationService service = authService;
        // The request's hashCode is used as the PendingIntent request code, so separate
        // authorization requests get separate pending intents.
        PendingIntent completionPendingIntent = PendingIntent.getActivity(context, authRequest.hashCode(), completionIntent, 0);

        CustomTabsIntent customTabsIntent = service.createCustomTabsIntentBuilder().build();
        // The authorization response reaches UriRedirectCompleteActivity through the completion
        // pending intent, not through a return value.
        service.performAuthorizationRequest(authRequest, completionPendingIntent, customTabsIntent);
    }

    /**
     * Loads the stored state, merges the token response or error with AuthState.update, and writes
     * it back.
     */
    private void updateAuthStateLocalCash(TokenResponse tokenResponse, AuthorizationException authorizationException) {
        AuthState authState = GloboVendingSdk.getStorageInteractor().getAuthState(context);
        // update the authstate object with the latest tokens
        authState.update(tokenResponse, authorizationException);
        GloboVendingSdk.getStorageInteractor().saveAuthState(context, authState);
    }

    public boolean tokenFormatValidate(String jwtToken) {
        if (TextUtils.isEmpty(jwtToken)){
            Log.e(TAG, "JWT Token is null or invalid format exception...");
            return false;
        }

        // split drops trailing empty strings, so "a.b.c" passes while "a.b." yields two parts and
        // fails.
        String[] split = jwtToken.split("\\.");

        if(split.length != JWT_PARTS){
            Log.e(TAG, "JWT Token format invalid exception...");
            return false;
        }

        return true;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returns false when there is no authenticated user, when the token does not have three parts,
     * or when any exception occurs while decoding.
     */
    public boolean globoIDCompareValidate(String assessToken){

        try {
            if (GloboVendingSdk.getAuthenticatedUser() == null) {
                Log.e(TAG, "AuthenticatedUser is null. No validate GloboId.");
                return false;
            }
            String globoId = GloboVendingSdk.getAuthenticatedUser().getGloboId();

            String[] split = assessToken.split("\\.");

            if (split.length != JWT_PARTS) {
                Log.e(TAG, "JWT Token format invalid exception...");
                return false;
            }

            // On API 26 and above the JDK URL-safe decoder is used; older versions use
            // android.util.Base64 with the URL_SAFE flag.
            byte[] decodedBytes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                Base64.getUrlDecoder().decode(split[PAYLOAD]) :
                    android.util.Base64.decode(split[PAYLOAD].getBytes(), android.util.Base64.URL_SAFE);

            String payload = new String(decodedBytes, StandardCharsets.UTF_8);

            // This is a plain text search of the decoded JSON, so it matches only when the payload
            // has no spaces around the colon.
            if(payload.contains("\"globo_id\":\"" + globoId)){
                return true;
            }
        }catch (Exception e){
            Log.e(TAG, ("ExceptionMessage: " + e.getMessage()));
            return false;
        }

        return false;
    }
    public void performActionWithFreshTokens(TokenInteractorCallback callback) {
        // Kept so the later performTokenRequest, run after the browser redirect, can report to the
        // same caller.
        this.callback = callback;

        AuthState authState = GloboVendingSdk.getStorageInteractor().getAuthState(context);
        try {
            // AppAuth hands over the current access token, or refreshes it first when needed.
            authState.performActionWithFreshTokens(authService, new AuthState.AuthStateAction() {

                @Override
                public void execute(final String accessToken, String idToken, final AuthorizationException ex) {
                    if(ex != null) {
                        // negotiation for fresh tokens failed, check ex for more details
                        Log.e(TAG, "Refresh Token Failed. - Error Message: "+ ex.toJsonString());
                        // No callback fires on this path; the caller hears back only after the
                        // redirect leads to performTokenRequest.
                        performRequestAuthorizationCode();

                    } else {
                        Log.i(TAG, "Refresh Token Success.");

                        Log.i(TAG, "Verify globoId from Refresh Token.");

                        // A token for a different user also triggers re-authorization here, rather
                        // than an error.
                        if (globoIDCompareValidate(accessToken)) {
                            setAccessToken(accessToken);
                            TokenInteractor.this.callback.renewTokenSuccess(accessToken);

                        } else {
                            performRequestAuthorizationCode();
                        }
                    }
                }
            });

        } catch (IllegalStateException ex){
            Log.e(TAG, "Perform action with fresh token failed. Proceed with perform request authorization code. - Error Message: " + ex.getMessage());
            // Any IllegalStateException from the refresh attempt falls back to the authorization
            // request in the same way.
            performRequestAuthorizationCode();
        }
    }

    public void performTokenRequest(@NonNull AuthorizationResponse response) {
        AuthorizationService service = authService;
        // Builds the request that exchanges the authorization code for tokens.
        TokenRequest request = response.createTokenExchangeRequest();
        AuthorizationService.TokenResponseCallback callback = new AuthorizationService.TokenResponseCallback() {
            @Override
            public void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException authorizationException) {

                // The state is saved before the result is checked, so errors are recorded as well
                // as tokens.
                updateAuthStateLocalCash(tokenResponse, authorizationException);

                if (tokenResponse != null) {
                    Log.i(TAG, "Verify globoId from Refresh Token.");

                    if (globoIDCompareValidate(tokenResponse.accessToken)) {
                        setAccessToken(tokenResponse.accessToken);

                        TokenInteractor.this.callback.renewTokenSuccess(tokenResponse.accessToken);

                    } else {

                        // Event - Token Invalid
                        AnalyticsInteractor.getInstance().onAuthenticatedUserOtherThanAccessToken();
                        // After an authorization, a mismatch ends the flow with this outcome
                        // instead of starting another authorization request.
                        TokenInteractor.this.callback.authenticatedUserOtherThanAccessToken();
                    }

                } else {
                    // Used when both the response and the exception are null.
                    String errorMessage = "Unmapped error.";
                    if (authorizationException != null){
                        errorMessage = authorizationException.toJsonString();
                    }
                    Log.e(TAG, "Refresh Token Failed. - Error Message: " + errorMessage);

                    TokenInteractor.this.callback.renewTokenFailed(errorMessage);
                }
            }
        };

        // No client credentials are sent with the exchange.
        service.performTokenRequest(request, NoClientAuthentication.INSTANCE, callback);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
