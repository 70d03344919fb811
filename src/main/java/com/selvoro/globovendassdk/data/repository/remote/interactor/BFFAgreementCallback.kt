/*
 * Adapts the Retrofit callback for the agreement request to the SDK's RequestService callback. A
 * non-null body is forwarded as success, and every other outcome becomes a generic screen message.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import android.util.Log
import purchase.request.RequestService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selvoro.globovendassdk.data.model.Agreement
import com.selvoro.globovendassdk.data.model.ScreenMessage

internal class BFFAgreementCallback(val callback: RequestService.Callback<Agreement>) :
    Callback<Agreement> {
    override fun onResponse(
        call: Call<Agreement>,
        response: Response<Agreement>
    ) {
        // A successful status with an empty body still counts as an error, so callers never
        // receive a null agreement.
        if (response.isSuccessful && response.body() != null) {
            callback.requestSuccess(response.body())
        } else {
            callback.requestError(ScreenMessage.createFromSource())
        }
    }

    override fun onFailure(call: Call<Agreement>, t: Throwable) {
        Log.e(BFFAgreementInteractor::class.java.name, t.message.toString())
        callback.requestError(ScreenMessage.createFromSource())
    }
}
