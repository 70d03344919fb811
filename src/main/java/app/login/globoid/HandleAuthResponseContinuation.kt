package app.login.globoid

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.login.model.AuthRequest
import br.com.jalvenex.login.auth.globoid.GloboIdAuthFragment
import kotlinx.coroutines.withContext
import w.a.j0
import y.auth.e

/**
 * Continuation of [GloboIdAuthFragment.handleAuthResponse].
 *
 */
internal suspend fun GloboIdAuthFragment.handleAuthResponse(authResponse: e) {

    // The token request runs inside withContext and the result is handled back on the caller's
    // context.
    val tokenResponse = withContext(j0.b_4) {
        authenticationManager.performTokenRequest(
            authResponse = authResponse
        )
    }

    when (tokenResponse) {
        is ResultState.Success -> {

            // The token itself is not written to the log.
            d0.a.a.d.f("GloboID id_token received")

            // Only a successful token response reaches provider authentication.
            loginViewModel.authenticateProvider(
                AuthRequest(
                    "id_globo",
                    tokenResponse.data.f
                ))

        }
        is ResultState.Error -> {
            // Token request failures go to the shared auth error handler.
            handleAuthError(tokenResponse.exception, true)
        }
    }

}
