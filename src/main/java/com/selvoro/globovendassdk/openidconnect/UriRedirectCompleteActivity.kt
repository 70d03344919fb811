/*
 * Handles the redirect intent that ends an AppAuth authorization-code flow. onCreate hands the
 * launching intent to checkIntent, which filters it by action before
 * handleAuthorizationCodeResponse runs. That method reads the response or exception from the
 * intent and writes it into the SDK's stored auth state. It then either starts the token exchange
 * or reports failure through the token interactor's callback, and finishes the activity.
 */
package com.selvoro.globovendassdk.openidconnect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.selvoro.globovendassdk.GloboVendingSdk
import net.openid.appauth.AuthorizationException
import androidx.appcompat.app.AppCompatActivity
import net.openid.appauth.AuthorizationResponse

class UriRedirectCompleteActivity : AppCompatActivity() {

    companion object {
        private val TAG: String = UriRedirectCompleteActivity::class.java.simpleName
    }

    private fun handleAuthorizationCodeResponse(context: Context?, intent: Intent) {
        val authResult = AuthorizationResponse.fromIntent(intent)
        val error = AuthorizationException.fromIntent(intent)

        if (authResult != null) {
            Log.i(TAG, "Request authorization code success.")
            // The stored auth state is updated before the token request starts, so the new
            // authorization response is saved whichever way the exchange ends.
            updateAuthStateLocalCash(context, authResult, error)
            GloboVendingSdk.getManageToken().tokenInteractor.performTokenRequest(authResult)
        } else {
            Log.e(
                TAG,
                "Exchange authorization code by access token failed. - Error Message: ${error!!.toJsonString()}"
            )
            updateAuthStateLocalCash(context, authResult, error)
            GloboVendingSdk.getManageToken().tokenInteractor.callback.renewTokenFailed(error.toJsonString())
        }
        finish()
    }

    private fun updateAuthStateLocalCash(
        context: Context?,
        authorizationResponse: AuthorizationResponse?,
        exception: AuthorizationException?
    ) {
        // With a null context nothing is persisted, but the caller still goes on to the token
        // request or the failure callback.
        context?.let {
            val authState = GloboVendingSdk.getStorageInteractor().getAuthState(it)
            // AppAuth's AuthState.update records either the response or the exception; the updated
            // copy is then saved back through the storage interactor.
            authState.update(authorizationResponse, exception)
            GloboVendingSdk.getStorageInteractor().saveAuthState(it, authState)
        }
    }

    fun checkIntent(context: Context?, intent: Intent?) {
        intent?.let {
            when (it.action) {
                "com.google.codelabs.appauth.HANDLE_AUTHORIZATION_RESPONSE" -> {
                    // The response is handled only when the intent has no extra named the same as
                    // its action; other actions are ignored and the activity is not finished.
                    if (!it.hasExtra("com.google.codelabs.appauth.HANDLE_AUTHORIZATION_RESPONSE")) {
                        handleAuthorizationCodeResponse(context, it)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkIntent(this, intent)
    }
}
