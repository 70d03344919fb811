/*
 * Sends a subscription confirmation to the platform client through the inherited authenticate
 * method and reports the outcome, with Void as result type since no body is expected. On a
 * non-successful status the error body is converted into a ScreenMessage by the client's
 * converter. If that conversion or the cast throws, control falls into onFailure, which reports
 * the createFromSource message instead.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import android.util.Log
import purchase.request.RequestService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selvoro.globovendassdk.data.model.ScreenMessage
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.data.repository.remote.input.SubscriptionConfirmationRequest
import com.selvoro.globovendassdk.data.repository.remote.oidc.AuthenticateSupport

internal class BFFSubscriptionConfirmationInteractor :
    AuthenticateSupport<Void>(),
    RequestService<SubscriptionConfirmationRequest, Void> {

    override fun execute(params: SubscriptionConfirmationRequest, callback: RequestService.Callback<Void>) {
        params.run {
            authenticate(
                BFFPlatformClient.service.confirmSubscription(this),
                object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        // The try also covers the success branch, so an exception thrown from
                        // requestSuccess is routed to onFailure as well.
                        try {
                            if (response.isSuccessful) {
                                // For a Void response type the body is null, so success carries no
                                // data.
                                callback.requestSuccess(response.body())
                            } else {
                                Log.w(TAG, response.toString())

                                // A null result or one that is not a ScreenMessage makes this cast
                                // throw, and the catch below turns that into the generic failure
                                // path.
                                callback.requestError(BFFPlatformClient.converter.convert(response.errorBody()) as ScreenMessage)
                            }
                        } catch (e: Exception) {
                            // Calls this same callback's onFailure, reusing its logging and
                            // generic error message.
                            onFailure(call, e)
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        Log.e(TAG, "Error message: ".plus(t.message.toString()))

                        callback.requestError(ScreenMessage.createFromSource())
                    }
                }
            )
        }
    }

    companion object {
        private val TAG = "BFFSubscriptionConfirmationInteractor"
    }
}
