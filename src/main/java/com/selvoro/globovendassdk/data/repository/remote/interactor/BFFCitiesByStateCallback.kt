/*
 * Fetches the cities of a state through the SDK's token manager: onSuccess starts the request, and
 * onError ends with a generic screen message. Unlike the other interactors here, this one goes
 * through ManageTokenCallback rather than AuthenticateSupport. The nested Retrofit callback maps
 * the HTTP outcome onto the RequestService callback.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import android.util.Log
import purchase.request.RequestService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selvoro.globovendassdk.data.model.City
import com.selvoro.globovendassdk.data.model.ScreenMessage
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.openidconnect.ManageTokenCallback

internal class BFFCitiesByStateCallback(
    val params: String,
    val callback: RequestService.Callback<List<City>>
) : ManageTokenCallback {
    override fun onSuccess() {
        // The request is created only here, so no city call is sent when token handling ends in
        // onError.
        val request = BFFPlatformClient.service.citiesByState(params)
        request.enqueue(object : Callback<List<City>> {
            override fun onResponse(
                call: Call<List<City>>,
                response: Response<List<City>>
            ) {
                if (response.isSuccessful) {
                    // A successful response without a body becomes an empty list, so callers never
                    // receive null.
                    callback.requestSuccess(response.body() ?: emptyList())
                } else {
                    Log.e(
                        BFFCitiesByStateInteractor.TAG,
                        ">>> City request failed with response $response"
                    )
                    callback.requestError(ScreenMessage.createFromSource())
                }
            }

            override fun onFailure(call: Call<List<City>>, t: Throwable) {
                Log.e(BFFCitiesByStateInteractor.TAG, t.message.toString())
                callback.requestError(ScreenMessage.createFromSource())
            }
        })
    }

    override fun onError(message: String) {
        Log.e(BFFCitiesByStateInteractor.TAG, message)
        callback.requestError(ScreenMessage.createFromSource())
    }
}
