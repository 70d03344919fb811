/*
 * Checks an email string through the platform client, whose call has no body. The inherited
 * authenticate method hands the call to BFFEmailCheckCallback, which derives a Boolean from the
 * status code.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import purchase.request.RequestService
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.data.repository.remote.oidc.AuthenticateSupport

internal class BFFEmailCheckInteractor : AuthenticateSupport<Void>(), RequestService<String, Boolean> {

    override fun execute(params: String, callback: RequestService.Callback<Boolean>) {
        BFFPlatformClient.service.checkEmail(params).authenticate(BFFEmailCheckCallback(callback))
    }
}
