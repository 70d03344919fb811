/*
 * Loads a user record for a platform id, but only after the SDK's token manager reports success. A
 * token error produces requestError without any request being made. The flow mirrors the states
 * lookup, except that a successful status with a null body is treated as an error rather than an
 * empty result.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import android.util.Log
import purchase.request.RequestService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selvoro.globovendassdk.GloboVendingSdk
import com.selvoro.globovendassdk.data.model.ScreenMessage
import com.selvoro.globovendassdk.data.model.User
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.openidconnect.ManageTokenCallback

class BFFUserInteractor : RequestService<String, User> {

    companion object {
        private val TAG = "BFFUserInteractor"
    }

    override fun execute(params: String, callback: RequestService.Callback<User>) {
        // The String parameter is the platform id, forwarded unchanged to getUser.
        val idPlatform = params
        val manageToken = GloboVendingSdk.getManageToken()

        manageToken.manage(object : ManageTokenCallback {
            override fun onError(message: String) {
                Log.e(TAG, message)
                callback.requestError(ScreenMessage.createFromSource())
            }

            override fun onSuccess() {
                BFFPlatformClient.service.getUser(idPlatform).enqueue(object : Callback<User> {
                    override fun onResponse(call: Call<User>, response: Response<User>) {
                        if (response.isSuccessful) {
                            // Only a non-null body is delivered. The return skips the shared
                            // requestError below, so the caller is never notified twice.
                            response.body()?.let {
                                callback.requestSuccess(it)
                                return
                            }
                        } else {
                            Log.e(TAG, ">>> User data request failed with response $response")
                        }
                        // Reached for a non-successful status or for a successful one with a null
                        // body. Both cases give the same createFromSource message.
                        callback.requestError(ScreenMessage.createFromSource())
                    }

                    override fun onFailure(call: Call<User>, t: Throwable) {
                        // Passing the throwable as a separate argument logs its stack trace, not
                        // just its message.
                        Log.e(TAG, ">>> User data request failed...", t)
                        callback.requestError(ScreenMessage.createFromSource())
                    }
                })
            }
        })
    }
}
