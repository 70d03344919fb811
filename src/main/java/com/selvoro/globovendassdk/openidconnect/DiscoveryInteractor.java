/*
 * Fetches the OpenID Connect discovery configuration for an issuer and stores it as a new auth
 * state through the SDK's storage interactor. start() skips the fetch when no issuer URI was given
 * or the stored auth state already holds a service configuration. AppAuth then calls
 * onFetchConfigurationCompleted, which saves the result or only logs on failure. TokenInteractor
 * later reads this stored configuration to build authorization requests.
 */
package com.selvoro.globovendassdk.openidconnect;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.selvoro.globovendassdk.GloboVendingSdk;

import net.openid.appauth.AuthorizationException;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;

public class DiscoveryInteractor implements AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

    private final static String TAG = DiscoveryInteractor.class.getSimpleName();

    private final Context context;
    private final Uri openIdConnectIssuerUri;

    public DiscoveryInteractor(Context context, Uri openIdConnectIssuerUri) {

        this.context = context;
        this.openIdConnectIssuerUri = openIdConnectIssuerUri;
    }

    private boolean hasNeededDiscoveryRequest() {
        AuthState authState = GloboVendingSdk.getStorageInteractor().getAuthState(context);
        // A null configuration means no discovery result has been stored yet.
        return authState.getAuthorizationServiceConfiguration() == null;
    }

    @Override
    public void onFetchConfigurationCompleted(final AuthorizationServiceConfiguration serviceConfiguration, final AuthorizationException ex) {
        if (ex != null) {
            Log.e(TAG, "Discovery AuthorizationServiceConfiguration Fail...");
            // Nothing is stored on failure, so the next start() tries the fetch again.
            return;
        }

        // A fresh AuthState replaces whatever state was stored before.
        AuthState authState = new AuthState(serviceConfiguration);
        GloboVendingSdk.getStorageInteractor().saveAuthState(context, authState);
    }

    public void start() {
        if (openIdConnectIssuerUri != null && hasNeededDiscoveryRequest()) {
            AuthorizationServiceConfiguration.fetchFromIssuer(openIdConnectIssuerUri, this);
        }
    }
}
