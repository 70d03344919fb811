/*
 * Sends a PreCheckout.Request through the platform client and passes the call to the inherited
 * authenticate method with a BFFPreCheckoutCallback. That callback returns the response only when
 * it carries a draft cart id.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import purchase.request.RequestService
import com.selvoro.globovendassdk.data.repository.remote.PreCheckout
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.data.repository.remote.oidc.AuthenticateSupport

internal class BFFPreCheckoutInteractor : AuthenticateSupport<PreCheckout.Response>(),
    RequestService<PreCheckout.Request, PreCheckout.Response> {

    override fun execute(params: PreCheckout.Request, callback: RequestService.Callback<PreCheckout.Response>) {
        BFFPlatformClient.service.preCheckout(params).authenticate(BFFPreCheckoutCallback(callback))
    }

    companion object {
        /**
         * Fixed log tag used by BFFPreCheckoutCallback.
         */
        internal const val TAG = "BFFPreCheckoutInteractor"
    }
}
