package br.com.jalvenex.login

import analyticscollector.ShadowFirebaseAnalytics
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import br.com.jalvenex.content.ContentTestSupport
import br.com.jalvenex.content.ContentTestSupport.tap
import br.com.jalvenex.login.auth.globoid.error.ErrorAuthenticationFragment
import br.com.jalvenex.purchase.InAppFragment
import br.com.jalvenex.purchase.PurchaseActivity
import br.com.jalvenex.purchase.drasano.DrasanoInAppFragment
import br.com.quarerio.android.R
import com.selvoro.globovendassdk.presenter.scene.error.ErrorActivity
import mobileapi.AccountRoutes
import mobileapi.MobileApiServer
import mobileapi.PurchaseRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import vending.VendingServer

/**
 * Purchase from the login screen that the main screen's drawer opens: the plans as rows, and the
 * cancelled and not-subscribed accounts' way from their sign-in to the store (which answers unpaid);
 * the not-selling notice when the plans page says the app does not sell.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PurchaseFromLoginTest {

    private lateinit var api: MobileApiServer

    @Before
    fun servers() {
        api = SignInSupport.startServers()
        VendingServer.start()
        SignInSupport.installBrowser(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        ContentTestSupport.stop()
        SignInSupport.stopServers()
    }

    /** Ana's account as the API holds it, with that status ("Cancelled", "notSubscribed"). */
    private fun anaWithStatus(status: String) {
        AccountRoutes.account(api, "id_globo/gid-ana").status = status
    }

    /** The main screen; the drawer's "Entrar" opens the login screen. */
    private fun openLogin(): LoginActivity = SignInSupport.loginScreenFromMain(ContentTestSupport.startMainActivity())

    /** The last screen of that class that the program started (the host keeps every start, for a result or not, in one list). */
    private fun started(screen: Activity, type: Class<*>): Intent = SignInSupport.until {
        generateSequence { shadowOf(screen).nextStartedActivityForResult }.lastOrNull { it.intent.component?.className == type.name }?.intent
    }!!

    /** The browser's part of the sign-in that the screen started: Ana signs in and the screen gets the provider's answer. */
    private fun signInAna(screen: Activity) = SignInSupport.signInThrough(screen, "ana@jalvenex.example", "senha123")

    /** The purchase screen that the login screen started, its plans shown as rows. */
    private fun purchaseScreen(login: LoginActivity): InAppFragment {
        val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, started(login, PurchaseActivity::class.java)).setup().get()
        val screen = shownIn(purchase) as InAppFragment
        SignInSupport.until { if (screen.viewDataBinding.plansList.childCount == 2) true else null }
        return screen
    }

    private fun shownIn(purchase: PurchaseActivity) =
        (purchase.supportFragmentManager.findFragmentById(R.id.nav_host_purchase_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * The purchase screen that the login screen started: the chosen row's button starts Ana's
     * sign-in, and with her status the SDK's purchase of its plan, which ends at the store's unpaid
     * answer (the SDK's error screen: billing unavailable, 320), whose button closes it: back on
     * the purchase screen.
     */
    private fun buyWithTheRow(login: LoginActivity, row: Int): InAppFragment {
        val screen = purchaseScreen(login)
        val purchase = screen.requireActivity() as PurchaseActivity
        tap(screen.viewDataBinding.plansList.getChildAt(row).findViewById(R.id.button_subscribe))
        signInAna(purchase)
        val storeAnswer = Robolectric.buildActivity(ErrorActivity::class.java, started(purchase, ErrorActivity::class.java)).setup().get()
        assertEquals("320", storeAnswer.intent.getStringExtra("EXTRA_ERROR_CODE"))
        // the product the app handed the SDK (its checkout event, logged as the purchase starts): the row's plan
        assertEquals(screen.adapter.getPlans()[row].id, ShadowFirebaseAnalytics.named("assine_checkout").last().params.getString("idProduto"))
        tap(storeAnswer.findViewById(R.id.btn_sac))
        assertTrue(storeAnswer.isFinishing)
        assertTrue(!purchase.isFinishing && shownIn(purchase) === screen)
        return screen
    }

    @Test
    fun fromTheLoginScreensSubscribeButtonTheAnnualPlansRowStartsTheSignInAndThePurchase() {
        anaWithStatus("notSubscribed")
        val login = openLogin()
        tap(login.findViewById(R.id.button_subscribe))
        assertEquals("jalvenex.anual", buyWithTheRow(login, 1).adapter.getPlans()[1].id)
    }

    /**
     * Ana, her account with that status, signs in from the login screen; her error screen (its
     * title) offers its button (its text), which opens the purchase, and she buys the first plan.
     */
    private fun fromTheErrorScreenToTheStore(status: String, title: Int, button: Int): InAppFragment {
        anaWithStatus(status)
        val login = openLogin()
        tap(login.findViewById(R.id.button_login))
        signInAna(login)
        val host = login.supportFragmentManager.findFragmentById(R.id.nav_host_login_fragment) as NavHostFragment
        val error = SignInSupport.until { host.childFragmentManager.primaryNavigationFragment as? ErrorAuthenticationFragment }!!.requireView()
        assertEquals(login.getString(title), error.findViewById<TextView>(R.id.tv_title).text.toString())
        val primary = error.findViewById<TextView>(R.id.bt_primary_action)
        assertEquals(login.getString(button), primary.text.toString())
        tap(primary)
        return buyWithTheRow(login, 0)
    }

    @Test
    fun aCancelledAccountSubscribesAgainFromItsErrorScreenWithItsOwnLandingPage() {
        val screen = fromTheErrorScreenToTheStore("Cancelled", R.string.subscribe_cancelled_title, R.string.subscribe_again)
        assertEquals("Volte para o Jalvenex", screen.viewDataBinding.titleText.text.toString())
    }

    @Test
    fun aNotSubscribedAccountTriesForFreeFromItsErrorScreen() {
        val screen = fromTheErrorScreenToTheStore("notSubscribed", R.string.not_subscribed_title, R.string.try_for_free)
        assertEquals("Assine o Jalvenex e assista onde quiser", screen.viewDataBinding.titleText.text.toString())
    }

    @Test
    fun whenTheAppDoesNotSellThePurchaseScreensButtonShowsTheNotSellingNotice() {
        PurchaseRoutes.landingPages(api)[""] = PurchaseRoutes.landing(false)
        val login = openLogin()
        tap(login.findViewById(R.id.button_subscribe))
        val screen = purchaseScreen(login)
        val purchase = screen.requireActivity() as PurchaseActivity
        tap(screen.viewDataBinding.buyButton)
        val notice = shownIn(purchase) as DrasanoInAppFragment
        assertEquals(login.getString(R.string.not_selling_message), notice.binding!!.messageText.text.toString())
    }
}
