/*
 * Handles the response of the checkout call, which carries no body. Any 2xx status reports
 * success. Error statuses are logged, and their error body is converted to a ScreenMessage by the
 * platform client's error converter.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import android.util.Log
import purchase.request.RequestService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selvoro.globovendassdk.data.model.ScreenMessage
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient

internal class BFFCheckoutCallback(val callback: RequestService.Callback<Void>) :
    Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        try {
            if (response.isSuccessful) {
                // Void has no instances, so the value passed here can only be null.
                callback.requestSuccess(response.body())
            } else {
                val errorMessage = String.format(
                    "Erro durante o provisionamento do servico:%s - %s",
                    response.code(),
                    response.message()
                )
                Log.w(BFFCheckoutInteractor.TAG, errorMessage)

                // The cast converter result may be null, in which case requestError receives null.
                // If the conversion throws, the catch below replaces it with the generic message.
                val error: ScreenMessage? =
                    BFFPlatformClient.errorConverter().convert(response.errorBody()) as ScreenMessage?
                callback.requestError(error)
            }
        } catch (e: Exception) {
            Log.e(BFFCheckoutInteractor.TAG, e.toString())
            callback.requestError(ScreenMessage.createFromSource())
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        val errorMessage = String.format("Erro durante o provisionamento do servico:")
        Log.e(BFFCheckoutInteractor.TAG, errorMessage, t)
        callback.requestError(ScreenMessage.createFromSource())
    }
}
