/*
 * Trades the current access token and landing page for an in-app login result, stored in
 * authResponseState.
 */
package app.purchase

import app.state.ValueHolder
import br.com.jalvenex.data.login.model.AuthRequestInApp

class AuthenticationJob(
    private val viewModel: InAppViewModel,
) {
    suspend fun run() {
        // Null when no authorization response exists; the request is still sent.
        val accessToken: String? = viewModel.authenticationManager.getAuthorizationResponse()?.accessToken

        viewModel.authResponseState.value =
            ValueHolder(viewModel.loginRepository
                .getAuthenticationByInApp(AuthRequestInApp(accessToken, viewModel.landingPage)))
    }
}
