package com.selvoro.globovendassdk.data.repository.remote.interactor

import android.util.Log
import purchase.request.RequestService
import c0.d_2
import c0.f
import c0.x_2
import com.selvoro.globovendassdk.GloboVendingSdk
import com.selvoro.globovendassdk.data.model.ScreenMessage
import com.selvoro.globovendassdk.data.model.User
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.openidconnect.ManageTokenCallback

class BFFUserInteractor : RequestService<String> {

    companion object {
        private val TAG = "BFFUserInteractor"
    }

    override fun execute(params: String, callback: RequestService.Callback) {
        val idPlatform = params
        val manageToken = GloboVendingSdk.getManageToken()

        // The user request is sent only after manage reports onSuccess. A token error reports a
        // generic message without any network call.
        manageToken.manage(object : ManageTokenCallback {
            override fun onError(message: String) {
                Log.e(TAG, message)
                callback.requestError(ScreenMessage.createFromSource())
            }

            override fun onSuccess() {
                BFFPlatformClient.service.getUser(idPlatform).p0(object : f<User> {
                    override fun onResponse(call: d_2<User>, response: x_2<User>) {
                        if (response.b()) {
                            // The return skips the trailing requestError. A response where b() is
                            // true but b is null falls through and is reported as an error.
                            response.b?.let {
                                callback.requestSuccess(it)
                                return
                            }
                        } else {
                            Log.e(TAG, ">>> User data request failed with response $response")
                        }
                        callback.requestError(ScreenMessage.createFromSource())
                    }

                    override fun onFailure(call: d_2<User>, t: Throwable) {
                        // Passing the throwable logs its stack trace, not only its message.
                        Log.e(TAG, ">>> User data request failed...", t)
                        callback.requestError(ScreenMessage.createFromSource())
                    }
                })
            }
        })
    }
}
