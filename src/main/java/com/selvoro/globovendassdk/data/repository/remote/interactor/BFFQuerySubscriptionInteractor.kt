/*
 * Fetches a subscription query result from the platform client's querySubscription endpoint and
 * reports it through a RequestService callback. The request object is passed as the call's
 * argument, and that call and a Retrofit callback are handed to the inherited authenticate method.
 * Each response or failure ends in exactly one of requestSuccess or requestError.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import android.util.Log
import purchase.request.RequestService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selvoro.globovendassdk.data.model.QuerySubscription
import com.selvoro.globovendassdk.data.model.ScreenMessage
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.data.repository.remote.oidc.AuthenticateSupport

class BFFQuerySubscriptionInteractor :
    AuthenticateSupport<QuerySubscription.Response>(),
    RequestService<QuerySubscription.Request, QuerySubscription.Response> {

    override fun execute(params: QuerySubscription.Request, callback: RequestService.Callback<QuerySubscription.Response>) {
        // run makes the request the receiver, so this in the querySubscription call below is the
        // request being queried.
        params.run {
            authenticate(
                BFFPlatformClient.service.querySubscription(this),
                object : Callback<QuerySubscription.Response> {

                    override fun onResponse(
                        call: Call<QuerySubscription.Response>,
                        response: Response<QuerySubscription.Response>
                    ) {
                        // Success needs all three: a successful HTTP status, a non-null body and a
                        // non-null expired field on that body.
                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.expired != null) {
                                    callback.requestSuccess(it)
                                    // The early return skips the shared requestError below, so a
                                    // valid result is never also reported as an error.
                                    return
                                } else {
                                    Log.e(TAG, "Expired is Null")
                                }
                            }
                        } else Log.e(TAG, "Erro ao buscar informações da purchase")

                        // Reached for a failed status, a null body or a null expired value, so all
                        // three cases give the caller the same createFromSource message and differ
                        // only in what is logged.
                        callback.requestError(ScreenMessage.createFromSource())
                    }

                    override fun onFailure(call: Call<QuerySubscription.Response>, t: Throwable) {
                        Log.e(TAG, t.toString())
                        // Network or conversion failures produce the same message as a rejected
                        // response, so the caller cannot tell them apart.
                        callback.requestError(ScreenMessage.createFromSource())
                    }
                }
            )
        }
    }


    companion object {
        private val TAG = "BFFQuerySubscriptionInteractor"
    }
}
