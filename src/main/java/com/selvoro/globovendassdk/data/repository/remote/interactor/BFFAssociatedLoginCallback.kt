/*
 * Resolves the email of the login associated with a request by mapping HTTP status codes to
 * outcomes. A 200 with an email succeeds with that email, a 404 succeeds with null, and anything
 * else ends in requestError. Logging uses the interactor's TAG.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import android.util.Log
import purchase.request.RequestService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selvoro.globovendassdk.data.model.AssociatedLogin
import com.selvoro.globovendassdk.data.model.ScreenMessage

internal class BFFAssociatedLoginCallback(
    val interactor: BFFAssociatedLoginInteractor,
    val callback: RequestService.Callback<String>
) : Callback<AssociatedLogin.Response> {
    override fun onResponse(
        call: Call<AssociatedLogin.Response>,
        response: Response<AssociatedLogin.Response>
    ) {
        // This branches on the exact status code rather than isSuccessful, so a 201 or 204 falls
        // into the error branch.
        when (response.code()) {
            HTTP_CODE_SUCCESS -> {
                val body = response.body()
                if (body == null) {
                    Log.e(interactor.TAG, "Response Body is null...")
                } else if (body.email == null) {
                    Log.w(interactor.TAG, "Email is null...")
                } else {
                    callback.requestSuccess(body.email)
                    return
                }
            }
            HTTP_CODE_NOT_FOUND -> {
                // A 404 means there is no associated login, so callers get a success with null
                // rather than an error.
                callback.requestSuccess(null)
                return
            }
            else -> Log.e(
                interactor.TAG,
                "Erro ao buscar login associado ao token. ${response.message()}"
            )
        }
        // Reached only by falling through: a 200 with a null body or null email, or any status
        // other than 200 and 404.
        callback.requestError(ScreenMessage.createFromSource())
    }

    override fun onFailure(call: Call<AssociatedLogin.Response>, t: Throwable) {
        Log.e(interactor.TAG, "Erro ao buscar login associado ao token. ", t)
        callback.requestError(ScreenMessage.createFromSource())
    }

    companion object {
        private const val HTTP_CODE_SUCCESS = 200
        private const val HTTP_CODE_NOT_FOUND = 404
    }
}
