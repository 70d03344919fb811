/*
 * Starts GloboId sign-in: it sets the provider type, builds the authorization intent on
 * Dispatchers.Default, then launches that intent for a result. If building the intent fails, it
 * posts AUTH_FAILED, logs the failure through errorView and Timber, and navigates to an error
 * screen with the service-unavailable title and message.
 */
package app.login.globoid

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.login.model.LoginState
import br.com.jalvenex.login.auth.globoid.GloboIdAuthFragment
import br.com.quarerio.android.R
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * Continuation of [GloboIdAuthFragment.goToLogin].
 *
 */
internal suspend fun GloboIdAuthFragment.goToLogin() {




    loginViewModel.providerType = "assinante"

    // withContext resumes on the caller's dispatcher, so startActivityForResult and the error
    // navigation below run there.
    val authIntent = withContext(Dispatchers.Default) {
        this@goToLogin.authenticationManager.getAuthIntent()
    }

    // Any other ResultState, such as Loading, falls through and does nothing.
    when (authIntent) {
        is ResultState.Success -> {
            startActivityForResult(authIntent.data, 7000)
        }
        is ResultState.Error -> {
            val error = authIntent.exception
            loginViewModel.postLoginState(LoginState.AUTH_FAILED)
            val unableToFetchConfigurationTitle =
                getString(R.string.globoid_service_unavailable_title)
            errorView.logLoginError(unableToFetchConfigurationTitle)
            Timber.d(
                error,
                "GloboId: failed to fetch configuration"
            )
            Timber.tag(GloboIdAuthFragment::class.simpleName).w(
                Error(
                    "failed to fetch configuration",
                    error
                )
            )
            val unableToFetchConfigurationMessage =
                getString(R.string.globoid_service_unavailable_message)

            Timber.tag("GloboID").e(
                unableToFetchConfigurationMessage
            )

            navigateToError(
                unableToFetchConfigurationTitle,
                unableToFetchConfigurationMessage,
                null
            )
        }
        else -> {}
    }

}
