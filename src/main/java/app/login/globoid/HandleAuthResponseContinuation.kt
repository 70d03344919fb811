/*
 * Exchanges a GloboId authorization response for tokens on Dispatchers.Default. It then either
 * sends the received id token to the login view model as an id_globo provider request, or passes
 * the failure to handleAuthError.
 */
package app.login.globoid

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.login.model.AuthRequest
import br.com.jalvenex.login.auth.globoid.GloboIdAuthFragment
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import net.openid.appauth.AuthorizationResponse
import timber.log.Timber

/**
 * Continuation of [GloboIdAuthFragment.handleAuthResponse].
 *
 */
internal suspend fun GloboIdAuthFragment.handleAuthResponse(authResponse: AuthorizationResponse) {

    val tokenResponse = withContext(Dispatchers.Default) {
        authenticationManager.performTokenRequest(
            authResponse
        )
    }

    // Other ResultState values, such as Loading, are ignored.
    when (tokenResponse) {
        is ResultState.Success -> {

            // The token itself is not written to the log.
            Timber.i("GloboID id_token received")

            loginViewModel.authenticateProvider(
                AuthRequest(
                    "id_globo",
                    tokenResponse.data.idToken
                ))

        }
        is ResultState.Error -> {
            handleAuthError(tokenResponse.exception, true)
        }
        else -> {}
    }

}
