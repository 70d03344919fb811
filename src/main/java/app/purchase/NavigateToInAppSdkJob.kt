/*
 * Starts a subscription purchase for the signed-in user. When a credential exists it logs a
 * checkout analytics event that uses the landing page as the product code. It then hands the
 * product code, a user built from the credential's globoId and a PurchaseCallback to
 * purchaseHelper.buySubscription. With no credential, nothing happens.
 */
package app.purchase

import br.com.jalvenex.purchase.InAppFragment
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser

class NavigateToInAppSdkJob(
    private val fragment: InAppFragment,
) {
    suspend fun run() {
        val credential = fragment.inAppViewModel.authenticationManager.getCredential()
        if (credential != null) {
            val productCode: String =
                fragment.inAppViewModel.landingPage ?: ""
            val globoId = credential.globoId
            val analyticsService = fragment.analyticsService

            with(analyticsService) {
                val params =
                    firebase.buildScreenParams(firebase.screenName, productCode, globoId)

                params.putString("event_category", "checkout")
                params.putString("event_action", "preencheu")
                params.putString("event_label", "checkout")
                params.putString("step", "checkout")

                firebase.analytics.logEvent("assine_checkout", params)
            }

            // Only globoId is filled; the other three arguments are null.
            val user = AuthenticatedUser(null, credential.globoId, null, null)
            val callback = PurchaseCallback(
                user,
                fragment,
                productCode,
                credential
            )
            fragment.purchaseHelper.buySubscription(
                productCode,
                user,
                fragment.requireActivity(),
                callback
            )
        }
    }
}
