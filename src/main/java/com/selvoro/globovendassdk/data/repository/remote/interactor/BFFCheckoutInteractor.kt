/*
 * Submits a Checkout.Request through the platform client and passes the call to the inherited
 * authenticate method with a BFFCheckoutCallback; no response body is expected.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import purchase.request.RequestService
import com.selvoro.globovendassdk.data.repository.remote.Checkout
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.data.repository.remote.oidc.AuthenticateSupport

internal class BFFCheckoutInteractor : AuthenticateSupport<Void>(),
    RequestService<Checkout.Request, Void> {

    override fun execute(params: Checkout.Request, callback: RequestService.Callback<Void>) {
        BFFPlatformClient.service.checkout(params).authenticate(BFFCheckoutCallback(callback))
    }

    companion object {
        /**
         * Fixed log tag used by BFFCheckoutCallback.
         */
        internal const val TAG = "BFFCheckoutInteractor"
    }
}
