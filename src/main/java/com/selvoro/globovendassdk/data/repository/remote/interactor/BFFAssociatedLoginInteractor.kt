/*
 * Looks up the associated login for an AssociatedLogin.Request and reports only its email string.
 * The platform client call goes through the inherited authenticate method into
 * BFFAssociatedLoginCallback.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import purchase.request.RequestService
import com.selvoro.globovendassdk.data.model.AssociatedLogin
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.data.repository.remote.oidc.AuthenticateSupport

internal class BFFAssociatedLoginInteractor :
    AuthenticateSupport<AssociatedLogin.Response>(),
    RequestService<AssociatedLogin.Request, String> {

    /**
     * Log tag shared with the callback, which receives this interactor for that purpose.
     */
    internal val TAG = BFFAssociatedLoginInteractor::class.java.simpleName

    override fun execute(params: AssociatedLogin.Request, callback: RequestService.Callback<String>) {
        BFFPlatformClient.service.associatedLogin(
            params
        ).authenticate(
            BFFAssociatedLoginCallback(
                this,
                callback
            )
        )
    }
}
