package br.com.jalvenex.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import br.com.jalvenex.data.login.model.LoginState
import br.com.jalvenex.login.LoginActivity
import br.com.jalvenex.purchase.drasano.DrasanoInAppFragment
import br.com.quarerio.android.R
import mobileapi.MobileApiServer
import mobileapi.PurchaseRoutes
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vending.VendingServer

/** The purchase screen as the program starts it: PurchaseActivity, its graph and InAppFragment on the plans page from the app's API. */
@RunWith(RobolectricTestRunner::class)
class PurchaseScreenTest {

    private lateinit var api: MobileApiServer
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        api = MobileApiServer.start()
        VendingServer.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        MobileApiServer.stop()
    }

    private fun openScreen(): InAppFragment {
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_purchase_fragment) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as InAppFragment
        val end = System.currentTimeMillis() + 10_000
        while (screen.adapter.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return screen
    }

    @Test
    fun thePurchaseScreenShowsThePlansFromTheApi() {
        val screen = openScreen()
        assertEquals(2, screen.adapter.itemCount)
        assertEquals(View.VISIBLE, screen.viewDataBinding.contentLayout.visibility)
        assertEquals("Assine o Jalvenex e assista onde quiser", screen.viewDataBinding.titleText.text.toString())
        assertEquals("ASSINAR", screen.viewDataBinding.buyButton.text.toString())
        assertEquals(listOf("GET subscription-info"), api.calls)
    }

    @Test
    fun whenTheAppDoesNotSellTheBuyButtonShowsTheNotSellingScreen() {
        PurchaseRoutes.landingPages(api)[""] = PurchaseRoutes.landing(false)
        val screen = openScreen()
        // The button takes no click within a second of the last one (the clock starts near zero).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        screen.viewDataBinding.buyButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = host.childFragmentManager.primaryNavigationFragment as DrasanoInAppFragment
        assertEquals(screen.getString(R.string.not_selling_message), shown.binding!!.messageText.text.toString())
    }

    /** Ana's GloboID session as the sign-in leaves it: an access token and an ID token with her globo_id. */
    private fun signInAna() {
        val config = AuthorizationServiceConfiguration(Uri.parse("https://127.0.0.1:1/auth"), Uri.parse("https://127.0.0.1:1/token"))
        val request = TokenRequest.Builder(config, "jalvenex").setGrantType("refresh_token").setRefreshToken("refresh").build()
        val encode = { json: String -> java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray()) }
        val idToken = encode("{\"alg\":\"none\"}") + "." + encode("{\"globo_id\":\"gid-ana\"}") + ".sig"
        val state = AuthState(config)
        state.update(TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken("access").setIdToken(idToken)
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build(), null)
        RuntimeEnvironment.getApplication().getSharedPreferences("SESSION_PREFERENCES_NAME", Context.MODE_PRIVATE).edit()
            .putString("SESSION_GLOBO_ID_AUTH_STATE", state.jsonSerializeString()).commit()
    }

    @Test
    fun aSignedInUserWithoutSubscriptionGoesOnToBuyAndTheStoreAnswersUnpaid() {
        signInAna()
        val screen = openScreen()
        // The plan the user picked before signing in (GloboIdLoginHandler keeps it there).
        screen.inAppViewModel.landingPage = "jalvenex.mensal"
        screen.loginViewModel.postLoginState(LoginState.NOT_SUBSCRIBED)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<String>()
        val end = System.currentTimeMillis() + 10_000
        while (!started.contains("ErrorActivity") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { app.nextStartedActivity }.forEach { started.add(it.component!!.className.substringAfterLast('.')) }
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("LoadingActivity", "ErrorActivity"), started.toSet())
        assertEquals(View.GONE, screen.viewDataBinding.loadingLayout.visibility)
    }

    @Test
    fun theCampaignOpensThePurchaseScreenFromTheLoginAndItsAnswerComesBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("campaign", "campanha")
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val purchase = shadowOf(login).nextStartedActivityForResult
        assertEquals(PurchaseActivity::class.java.name, purchase.intent.component!!.className)
        assertEquals(7000, purchase.requestCode)
        shadowOf(login).receiveResult(purchase.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("NOT_SUBSCRIBED")))
        shadowOf(Looper.getMainLooper()).idle()
        val nav = (login.supportFragmentManager.findFragmentById(R.id.nav_host_login_fragment) as NavHostFragment).navController
        assertEquals(R.id.errorAuthenticationFragment, nav.currentDestination!!.id)
    }
}
