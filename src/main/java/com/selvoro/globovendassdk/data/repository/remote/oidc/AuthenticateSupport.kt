/*
 * Enqueues a Retrofit call only after the SDK's token manager reports success. On a token error,
 * it logs the message and passes it to the callback's onFailure with the same call, so that call
 * is not enqueued.
 */
package com.selvoro.globovendassdk.data.repository.remote.oidc

import android.util.Log

import retrofit2.Call
import retrofit2.Callback

import com.selvoro.globovendassdk.GloboVendingSdk
import com.selvoro.globovendassdk.openidconnect.ManageTokenCallback

abstract class AuthenticateSupport<R : Any> {

    // Makes sure the token is valid before the call is enqueued
    fun authenticate(callee: Call<R>, callback: Callback<R>) {
        GloboVendingSdk.getManageToken().manage(object : ManageTokenCallback {
            override fun onError(message: String) {
                Log.e(TAG, message)
                callback.onFailure(callee, Throwable(message))
            }

            override fun onSuccess() {
                callee.enqueue(callback)
            }
        })
    }

    /**
     * The extension compiles to the same JVM signature as authenticate(Call, Callback), so it
     * needs a different JVM name.
     */
    @JvmName("authenticateCall")
    fun Call<R>.authenticate(callback: Callback<R>) = authenticate(this, callback)

    companion object {
        private val TAG = AuthenticateSupport::class.java.simpleName
    }
}
