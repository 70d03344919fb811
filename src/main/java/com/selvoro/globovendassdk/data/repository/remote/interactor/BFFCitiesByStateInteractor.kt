/*
 * Loads the cities of a state by handing the state parameter and the caller's callback to the
 * SDK's token manager, which drives BFFCitiesByStateCallback.
 */
package com.selvoro.globovendassdk.data.repository.remote.interactor

import purchase.request.RequestService
import com.selvoro.globovendassdk.GloboVendingSdk
import com.selvoro.globovendassdk.data.model.City

internal class BFFCitiesByStateInteractor : RequestService<String, List<City>> {
    override fun execute(params: String, callback: RequestService.Callback<List<City>>) {
        GloboVendingSdk.getManageToken()
            .manage(BFFCitiesByStateCallback(params, callback))
    }

    companion object {
        /**
         * Fixed log tag used by BFFCitiesByStateCallback.
         */
        internal const val TAG = "BFFCitiesByStateInteractor"
    }
}
