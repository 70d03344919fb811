/*
 * Validates the pre-checkout response before handing it on. A 2xx body is passed to success only
 * if it has a draftCartId. Missing bodies, missing ids, exceptions and transport failures become
 * the generic screen message. Non-2xx responses are logged, and their error body is converted to a
 * ScreenMessage.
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

internal class BFFPreCheckoutCallback(val callback: RequestService.Callback<PreCheckout.Response>) :
    Callback<PreCheckout.Response> {
    override fun onResponse(call: Call<PreCheckout.Response>, response: Response<PreCheckout.Response>) {
        try {
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    callback.requestError(ScreenMessage.createFromSource())
                } else if (body.draftCartId == null) {
                    Log.e(BFFPreCheckoutInteractor.TAG, "DraftCartId is null...")
                    callback.requestError(ScreenMessage.createFromSource())
                } else {
                    callback.requestSuccess(body)
                }
            } else {
                Log.w(BFFPreCheckoutInteractor.TAG, "$response")
                // The cast result may be null, which passes null to requestError. If the
                // conversion throws, the catch below sends the generic message instead.
                callback.requestError(
                    BFFPlatformClient.errorConverter().convert(response.errorBody()) as ScreenMessage?
                )
            }
        } catch (e: Exception) {
            Log.e(BFFPreCheckoutInteractor.TAG, "$e")
            callback.requestError(ScreenMessage.createFromSource())
        }
    }

    override fun onFailure(call: Call<PreCheckout.Response>, t: Throwable) {
        Log.e(BFFPreCheckoutInteractor.TAG, "$t")
        callback.requestError(ScreenMessage.createFromSource())
    }
}
