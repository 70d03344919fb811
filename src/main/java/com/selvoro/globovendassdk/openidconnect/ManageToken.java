/*
 * Decides whether a token refresh is needed before reporting success to the caller. manage() asks
 * the TokenInteractor for fresh tokens only when there is an authenticated user whose glbId is
 * null or empty. Otherwise it reports success at once without touching tokens. A renewed token is
 * kept here, apart from the interactor's own copy, and any of the interactor's three outcomes is
 * mapped onto the two-method ManageTokenCallback.
 */
package com.selvoro.globovendassdk.openidconnect;

import android.content.Context;

import com.selvoro.globovendassdk.GloboVendingSdk;

import lombok.NonNull;

public class ManageToken {
    private TokenInteractor tokenInteractor;
    private String accessToken;

    public ManageToken(@NonNull Context context, @NonNull String uriRedirect, @NonNull String clientId) {
        this.tokenInteractor = new TokenInteractor(context, uriRedirect, clientId);
    }

    /**
     * Returns false when there is no authenticated user, so manage then succeeds without fetching
     * a token.
     */
    private Boolean needGetAccessToken() {
        return GloboVendingSdk.getAuthenticatedUser() != null &&
                (GloboVendingSdk.getAuthenticatedUser().getGlbId() == null || GloboVendingSdk.getAuthenticatedUser().getGlbId().isEmpty());
    }

    public String getAccessToken() {
        return accessToken;
    }

    public TokenInteractor getTokenInteractor() {
        return tokenInteractor;
    }

    public void manage(ManageTokenCallback manageTokenCallback) {
        if (needGetAccessToken()) {
            getTokenInteractor().performActionWithFreshTokens(new TokenInteractorCallback() {

                @Override
                public void renewTokenSuccess(String jwtToken) {
                    // The token is stored before onSuccess, so the caller can read getAccessToken
                    // inside onSuccess.
                    setAccessToken(jwtToken);
                    manageTokenCallback.onSuccess();
                }

                @Override
                public void renewTokenFailed(String message) {
                    manageTokenCallback.onError(message);
                }

                @Override
                public void authenticatedUserOtherThanAccessToken() {
                    manageTokenCallback.onError("authenticated User Other Than AccessToken");
                }
            });
        } else {
            manageTokenCallback.onSuccess();
        }
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
