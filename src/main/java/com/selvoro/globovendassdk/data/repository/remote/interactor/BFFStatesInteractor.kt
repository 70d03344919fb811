/*
 * Loads the list of states for a platform id. It first asks the SDK's token manager to manage the
 * token, and only when that reports success does it enqueue the getStates request. A token error
 * goes straight to requestError without any network call. The result is delivered only through the
 * callback, never returned.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import android.util.Log
import purchase.request.RequestService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selvoro.globovendassdk.GloboVendingSdk
import com.selvoro.globovendassdk.data.model.ScreenMessage
import com.selvoro.globovendassdk.data.model.State
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.openidconnect.ManageTokenCallback

class BFFStatesInteractor : RequestService<String, List<State>> {

    companion object {
        private val TAG = "BFFStatesInteractor"
    }

    override fun execute(params: String, callback: RequestService.Callback<List<State>>) {
        // The String parameter is the platform id and is passed unchanged to getStates.
        val idPlatform = params
        // The token manager is looked up from the SDK on each execute call rather than held in a
        // field.
        val manageToken = GloboVendingSdk.getManageToken()

        manageToken.manage(object : ManageTokenCallback {
            override fun onError(message: String) {
                Log.e(TAG, message)
                callback.requestError(ScreenMessage.createFromSource())
            }

            override fun onSuccess() {
                BFFPlatformClient.service.getStates(idPlatform).enqueue(object : Callback<List<State>> {
                    override fun onResponse(call: Call<List<State>>, response: Response<List<State>>) {
                        if (response.isSuccessful) {
                            // A successful status with a null body counts as success with an empty
                            // list, so a 200 with no body yields requestSuccess(emptyList()); the
                            // user lookup treats the same case as an error.
                            callback.requestSuccess(response.body() ?: emptyList())
                        } else {
                            // The whole Response is logged through its toString, while the caller
                            // only receives the createFromSource message.
                            Log.e(TAG, ">>> State request failed with response $response")
                            callback.requestError(ScreenMessage.createFromSource())
                        }
                    }

                    override fun onFailure(call: Call<List<State>>, t: Throwable) {
                        Log.e(TAG, t.message.toString())
                        callback.requestError(ScreenMessage.createFromSource())
                    }
                })
            }
        })
    }
}
