/*
 * Fetches an agreement for a string parameter through the platform client, then passes the call to
 * the inherited authenticate method with a BFFAgreementCallback that delivers the result.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import purchase.request.RequestService
import com.selvoro.globovendassdk.data.model.Agreement
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.data.repository.remote.oidc.AuthenticateSupport

internal class BFFAgreementInteractor : AuthenticateSupport<Agreement>(),
    RequestService<String, Agreement> {

    override fun execute(params: String, callback: RequestService.Callback<Agreement>) {
        BFFPlatformClient.service.fetchAgreement(params).authenticate(BFFAgreementCallback(callback))
    }
}
