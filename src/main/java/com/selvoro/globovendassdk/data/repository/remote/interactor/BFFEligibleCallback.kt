/*
 * Handles the eligibility response. On success it records a response header into the current
 * vending session before returning the body. On error it converts the error body into a
 * ScreenMessage. Any exception inside onResponse is routed to onFailure, which logs it and reports
 * the generic message.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import android.util.Log
import purchase.request.RequestService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selvoro.globovendassdk.GloboVendingSdk
import com.selvoro.globovendassdk.data.model.Eligible
import com.selvoro.globovendassdk.data.model.ScreenMessage
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient

internal class BFFEligibleCallback(private val callback: RequestService.Callback<Eligible>) :
    Callback<Eligible> {

    override fun onResponse(call: Call<Eligible>, response: Response<Eligible>) {
        try {
            if (response.isSuccessful) {
                // Stores the header value in the current vending session, empty when absent
                response.raw().headers["X-Sales-platform-active"].let {
                    // The session write happens before the body check, so it also runs when the
                    // body is null; when there is no vending session, the write is skipped.
                    GloboVendingSdk.getVendingSession()?.signature = it ?: ""
                }
                response.body()?.let { eligible ->
                    callback.requestSuccess(eligible)
                } ?: run {
                    callback.requestError(ScreenMessage.createFromSource())
                }
            } else {
                Log.w(BFFEligibleInteractor.TAG, "$response")
                callback.requestError(
                    BFFPlatformClient.errorConverter().convert(response.errorBody()) as ScreenMessage?
                )
            }
        } catch (e: Exception) {
            // Reusing onFailure means exceptions, including a failing error-body conversion, end
            // in the same generic error.
            onFailure(call, e)
        }
    }

    override fun onFailure(call: Call<Eligible>, t: Throwable) {
        Log.e(BFFEligibleInteractor.TAG, "Error message: ${t.message}")
        callback.requestError(ScreenMessage.createFromSource())
    }
}
