/*
 * Requests the complementary forms for a string parameter through the platform client. The call
 * passes to the inherited authenticate method with a BFFFormsCallback, which maps the response
 * into Form entities.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import purchase.request.RequestService
import com.selvoro.globovendassdk.domain.entity.Form
import com.selvoro.globovendassdk.data.repository.remote.bff.BFFPlatformClient
import com.selvoro.globovendassdk.data.repository.remote.oidc.AuthenticateSupport
import com.selvoro.globovendassdk.data.service.network.response.ComplementaryFormsResponse

internal class BFFFormsInteractor :
    AuthenticateSupport<ComplementaryFormsResponse>(),
    RequestService<String, List<Form>> {

    /**
     * Fully qualified class name, used as the log tag by BFFFormsCallback.
     */
    internal val TAG = BFFFormsInteractor::class.java.name

    override fun execute(params: String, callback: RequestService.Callback<List<Form>>) {
        BFFPlatformClient.service.forms(params).authenticate(
            BFFFormsCallback(
                this,
                callback
            )
        )
    }
}
