/*
 * Checks eligibility for an EligibleRequest through the platform client. The call passes to the
 * inherited authenticate method with a BFFEligibleCallback, which also updates the vending session
 * signature.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import purchase.request.RequestService
import com.selvoro.globovendassdk.data.model.Eligible
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.data.repository.remote.input.EligibleRequest
import com.selvoro.globovendassdk.data.repository.remote.oidc.AuthenticateSupport

internal class BFFEligibleInteractor : AuthenticateSupport<Eligible>(),
    RequestService<EligibleRequest, Eligible> {

    override fun execute(params: EligibleRequest, callback: RequestService.Callback<Eligible>) {
        BFFPlatformClient.service.eligible(params).authenticate(BFFEligibleCallback(callback))
    }

    companion object {
        /**
         * Fixed log tag used by BFFEligibleCallback.
         */
        internal const val TAG = "BFFEligibleInteractor"
    }
}
