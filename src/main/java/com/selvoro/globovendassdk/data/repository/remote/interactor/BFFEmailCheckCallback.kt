/*
 * Turns an email-check response into a Boolean from its status code alone. A 200 gives true, a 409
 * gives false, and any other code or a transport failure gives the generic screen message.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import android.util.Log
import purchase.request.RequestService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selvoro.globovendassdk.data.model.ScreenMessage

internal class BFFEmailCheckCallback(val callback: RequestService.Callback<Boolean>) :
    Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        val result = when (response.code()) {
            HTTP_CODE_OK -> true
            HTTP_CODE_CONFLICT -> false
            else -> {
                callback.requestError(ScreenMessage.createFromSource())
                // Returning here skips requestSuccess, so each response triggers only one
                // callback; a 500, for example, reports only an error.
                return
            }
        }
        callback.requestSuccess(result)
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        Log.e(BFFEmailCheckInteractor::class.java.name, t.message.toString())
        callback.requestError(ScreenMessage.createFromSource())
    }

    companion object {
        private const val HTTP_CODE_OK = 200
        private const val HTTP_CODE_CONFLICT = 409
    }
}
