/*
 * Sends the pre-checkout request to the platform client's updateUser endpoint, keyed by the
 * globoId inside its createSubscription part, through the inherited authenticate method. Error
 * handling follows the confirmation interactor. The difference is that only the error branch is
 * wrapped in try, so only a converter or cast exception on the error body is redirected to
 * onFailure's message.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import android.util.Log
import purchase.request.RequestService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selvoro.globovendassdk.data.model.ScreenMessage
import com.selvoro.globovendassdk.data.repository.remote.PreCheckout
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.data.repository.remote.oidc.AuthenticateSupport

class BFFUpdateUserInteractor : AuthenticateSupport<Void>(), RequestService<PreCheckout.Request, Void> {

    override fun execute(params: PreCheckout.Request, callback: RequestService.Callback<Void>) {

        params.run {

            // Inside run, createSubscription belongs to the request; the same request object is
            // also passed whole as the second argument of updateUser.
            val idPlatform = createSubscription.globoId

            authenticate(
                BFFPlatformClient.service.updateUser(idPlatform, this),
                object: Callback<Void> {

                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (response.isSuccessful) {
                            // body() is null for a Void response, so success only signals
                            // completion.
                            callback.requestSuccess(response.body())
                        } else {
                            // Because the try sits inside the else branch, an exception from
                            // requestSuccess above is not caught here.
                            try {
                                Log.w(TAG, response.toString())
                                callback.requestError(BFFPlatformClient.converter.convert(response.errorBody()) as ScreenMessage)
                            } catch (e: Exception) {
                                onFailure(call, e)
                            }
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        // If the throwable has no message, string concatenation logs the text
                        // null.
                        Log.e(TAG, "Error message: "+t.message)
                        callback.requestError(ScreenMessage.createFromSource())
                    }
                }
            )
        }
    }

    companion object {
        private val TAG = "BFFUpdateUserInteractor"
    }
}
