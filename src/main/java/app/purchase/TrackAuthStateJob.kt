/*
 * Logs analytics for the outcome of an in-app login attempt, chosen by the given LoginState. Four
 * of the five handled states record a subscribe-checkout event with the landing page and globoId.
 * NOT_SUBSCRIBED and CANCELLED first log an error event titled from string resources.
 * ACCOUNT_ERROR instead logs a custom authentication-error event, and every other state logs
 * nothing.
 */
package app.purchase

import br.com.jalvenex.data.login.model.LoginState
import br.com.jalvenex.purchase.InAppFragment
import br.com.quarerio.android.R

class TrackAuthStateJob(
    private val fragment: InAppFragment,
    private val loginState: LoginState
) {
    suspend fun run() {
        val credential = fragment.inAppViewModel.authenticationManager.getCredential()
        // Null when no credential is stored; the analytics calls receive it unchanged.
        val globoId: String? = credential?.globoId
        val landingPage: String = fragment.inAppViewModel.landingPage ?: ""

        when (loginState) {
            LoginState.AUTH_FAILED -> {
                fragment.analyticsService.logSubscribeCheckout(landingPage, globoId)
            }
            LoginState.NOT_SUBSCRIBED -> {
                fragment.analyticsService.logSubscribeError(landingPage, null, fragment.getString(R.string.not_subscribed_title))
                fragment.analyticsService.logSubscribeCheckout(landingPage, globoId)
            }

            LoginState.CANCELLED -> {
                // Only the cancelled case changes fragment state, marking it inactive before
                // logging.
                fragment.isActive = false
                fragment.analyticsService.logSubscribeError(landingPage, null, fragment.getString(R.string.subscribe_cancelled_title))
                fragment.analyticsService.logSubscribeCheckout(landingPage, globoId)
            }

            LoginState.ERROR_SWID_EMPTY -> {
                fragment.analyticsService.logSubscribeCheckout(landingPage, globoId)
            }

            LoginState.ACCOUNT_ERROR -> {
                val analyticsService = fragment.analyticsService

                // Unlike the other cases, this sends one custom event and no subscribe-checkout
                // event.
                with(analyticsService) {
                    val params =
                        firebase.buildScreenParams(firebase.screenName, landingPage, globoId)

                    params.putString("event_category", "checkout")
                    params.putString("event_action", "preencheu")
                    params.putString("event_label", "erro_autenticacao")
                    params.putString("step", "erro_autenticacao")

                    firebase.analytics.logEvent("assine_erro_autenticacao", params)
                }
            }

            else -> {}
        }
    }
}
