/*
 * Runs the app's main screen: a navigation host with a start-side drawer menu, tied to session,
 * account and migration state. onCreate gets the NavController and refreshes account and session
 * data. On a fresh start it also tracks campaign extras, handles any deep link and adds the menu
 * fragment, then attaches app.navigation observers to view-model LiveData. onStart/onStop pair the
 * drawer lock and session listeners, while onResume adds the observable and menu listeners that
 * onStop removes. Some session changes run a reset lambda and then sign out by disconnecting cast
 * and clearing cached content.
 */
package br.com.jalvenex.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.navigateUp

import app.account2.AccountLocalStore
import app.analytics.EventTracker
import app.content.repository.ContentDataSource
import app.events.Observable
import app.events.Refreshable
import app.menu.data.MenuListener
import app.menu.data.MenuView
import app.navigation.AccountControlResetObserver
import app.navigation.AccountObserver
import app.navigation.CookieBannerObserver
import app.navigation.DrawerLockListener
import app.navigation.NavigateDrasanoUpdateRunnable
import app.navigation.ResetExpiredSuspendLambda
import app.navigation.ResetLogoutSuspendLambda
import app.navigation.DrasanoMigrationCommunicationObserver
import app.navigation.DrasanoMigrationObserver
import app.navigation.NavigationHelpersKt.isFlagClear
import app.navigation.NavigationHelpersKt.navigateToPath
import app.session2.LoginController
import app.session2.ProfileManager
import app.session2.SessionListener
import app.session2.SessionManager2

import br.com.jalvenex.account.AccountViewModel
import br.com.jalvenex.data.session.SessionState
import br.com.jalvenex.databinding.ActivityMainBinding
import br.com.jalvenex.navigation.menu.NavigationMenuFragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bitmovin.player.cast.BitmovinCastManager

import br.com.quarerio.android.R

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MainActivity : AppCompatActivity(R.layout.activity_main), SessionListener, Refreshable, MenuListener {

    companion object {
        /**
         * Shared by every instance in the process: it starts true and onResume sets it false, so
         * only the process's first resume skips authManager.clearSession(), not the first resume
         * of each activity.
         */
        var firstResume: Boolean = true
    }

    private val viewDataBinding by viewBinding<ActivityMainBinding>(R.id.drawer_layout)

    /** The screen's binding, for the observers and listeners of app.navigation. */
    val binding: ActivityMainBinding
        get() = viewDataBinding

    @JvmField var navController: NavController? = null

    /**
     * Kept so onStop removes the same listener instance that onStart added.
     */
    private var drawerLockListener: DrawerLockListener? = null

    val authManager: SessionManager2 by inject()

    private val sessionManager: LoginController by inject()

    val appPreferences: AccountLocalStore by inject()

    val profileManager: ProfileManager by inject()

    /** Menu controller. */
    private val drawerController: MenuView by inject()

    // Firebase and AppsFlyer.
    private val campaignTracker: EventTracker by inject()

    private val sessionObserver: Observable by inject()

    /**
     * The view model is created with authManager and appPreferences as parameters, so those
     * injected fields resolve when the view model is first used.
     */
    private val accountViewModel: AccountViewModel by viewModel {
        parametersOf(authManager, appPreferences)
    }

    private val signOutUseCase: ContentDataSource by inject()

    val mainViewModel: MainActivityViewModel by viewModel()

    /**
     * Runs in lifecycleScope, so the work is cancelled when the activity is destroyed. The menu is
     * refreshed on Main first. It branches on the ordinal, not the constant: 1 runs
     * loadSubscriptionState, 2 runs loadUserSession, 4 signs out directly, and any other ordinal
     * only refreshes the menu. Reordering SessionState changes which branch runs.
     */
    override fun onSessionChanged(sessionState: SessionState) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                onMenuChanged()
            }
            when (sessionState.ordinal) {
                1 -> loadSubscriptionState()
                2 -> loadUserSession()
                4 -> signOut()
            }
        }
    }

    override fun onUpdate() {
        // runOnUiThread runs the runnable at once on the UI thread, or posts it there from any
        // other thread.
        this.runOnUiThread(NavigateDrasanoUpdateRunnable(this))
    }

    override fun onMenuChanged() {
        drawerController.setVisible(true)
        // The cast needs a NavigationMenuFragment in navigation_menu_fragment; onCreate adds it on
        // a fresh start, and the fragment manager restores it after recreation.
        val navigationFragment = supportFragmentManager.findFragmentById(R.id.navigation_menu_fragment) as NavigationMenuFragment
        navigationFragment.menuViewModel.refreshMenu()
    }

    /**
     * Closes the start drawer only if it is open; onStop calls this so the screen returns with the
     * drawer shut.
     */
    fun closeDrawer() {
        val drawerLayout = viewDataBinding.drawerLayout
        val drawer = drawerLayout.isDrawerOpen(GravityCompat.START)
        if (drawer) {
            viewDataBinding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    override fun onBackPressed() {
        val drawerLayout = viewDataBinding.drawerLayout
        val drawer = drawerLayout.isDrawerOpen(GravityCompat.START)
        // When the start drawer is open, back closes the drawer and stays in this screen.
        if (drawer) {
            viewDataBinding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the layout passed to the constructor is
        // inflated with it.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(mainViewModel)

        // The layout must hold a NavHostFragment at nav_host_fragment, or this cast throws.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        // - Account details.
        accountViewModel.updateAccountInfo()
        // These refreshes run on every creation, recreation included.
        authManager.refresh()
        sessionManager.clearSession()
        // - Updates chromecast context
        BitmovinCastManager.getInstance().updateContext(this)
        // A null bundle means a fresh start, not a recreation, so rotating does not re-track the
        // campaign, navigate again or add a second menu fragment.
        if (savedInstanceState == null) {
            // Campaign tracking.
            trackCampaign(intent)
            handleDeepLink(intent, false)

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.navigation_menu_fragment,
                    NavigationMenuFragment(), null
                ).commit()
        }

        accountViewModel.cookieBanner.observe(this, CookieBannerObserver(this))

        mainViewModel.drasanoMigrationLiveData.observe(this, DrasanoMigrationObserver(this))

        mainViewModel.comunicationMigrationLiveData.observe(this, DrasanoMigrationCommunicationObserver(this))

        // Shared between the account observers.
        val accountControl = Ref.ObjectRef<Any?>()

        // Both account observers get the same Ref, so a value one stores in it is visible to the
        // other.
        mainViewModel.accountLiveData.observe(this, AccountObserver(this, accountControl))

        mainViewModel.serviceEndingLiveData.observe(this, AccountControlResetObserver(accountControl, this))

        // Runs after the cookieBanner observer is attached in this method.
        accountViewModel.loadShouldShowCookieBanner()
    }

    override fun onDestroy() {
        sessionManager.cancelAuthorization()
        // Listeners are notified before super.onDestroy tears the activity down.
        sessionObserver.notifyChanged()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored. getIntent() keeps returning the launch intent, so the new one
        // is passed down explicitly, with true to pick the NavController branch.
        intent?.let {
            // Campaign tracking.
            trackCampaign(it)
            // Deep links - Back office.
            handleDeepLink(it, true)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Tapping home while the menu is visible refreshes it; the super result is returned either
        // way, so the tap is not consumed here.
        if(menuItem.itemId == android.R.id.home && drawerController.isVisible()){
            onMenuChanged()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        onMenuChanged()

        // Only for a subscribed user with an active session: account info is reloaded and the
        // terms-accepted flag is reset to false.
        if (appPreferences.isSubscribed() && authManager.isSessionActive()) {
            accountViewModel.updateAccountInfo()

            appPreferences.setTermsAccepted(false)
        }
        // Added on each resume but removed only in onStop, not on pause.
        sessionObserver.addListener(this)
        drawerController.addListener(this)

        // Skipped on the first resume.
        if (!firstResume) authManager.clearSession()
        // Cleared after the check above, so every later resume, in any MainActivity of this
        // process, clears the session.
        firstResume = false
    }

    override fun onStart() {
        super.onStart()
        // A new listener is made on each start and stored so onStop can remove exactly that one.
        val listener = DrawerLockListener(this)
        drawerLockListener = listener
        navController?.addOnDestinationChangedListener(listener)
        authManager.addSessionListener(this)
    }

    override fun onStop() {
        closeDrawer()
        drawerLockListener?.let { navController?.removeOnDestinationChangedListener(it) }
        drawerLockListener = null
        authManager.removeSessionListener(this)
        sessionObserver.removeListener(this)
        drawerController.removeListener(this)
        super.onStop()
    }

    override fun onSupportNavigateUp(): Boolean {
        viewDataBinding.drawerLayout.closeDrawer(GravityCompat.START)
        // The drawer is closed first. navigateUp with the drawer layout opens the drawer at a
        // top-level destination and otherwise goes up. A null controller gives false, which falls
        // back to super.
        val navigateUp = navController?.navigateUp(viewDataBinding.drawerLayout) ?: false
        return navigateUp || super.onSupportNavigateUp()
    }

    /**
     * Handles the deep link emitted to the MainActivity.
     *
     * In case of push notification, the deep link is obtained from the intent's extra (ck_urldeeplink).
     *
     * @param intent Source intent.
     * @param onNewIntent Whether the intent arrived through [onNewIntent].
     */
    private fun handleDeepLink(intent: Intent, onNewIntent: Boolean) {
        // Intents that fail isFlagClear are ignored, the same check trackCampaign makes.
        if (!isFlagClear(intent)) return

        // Push notifications - Retrieves deep link from intent's extras.
        val deepLinkTarget = intent.data
            ?: intent.extras?.getString("ck_urldeeplink")?.toUri()
            ?: return

        // The intent's data URI wins over the ck_urldeeplink extra; with neither, nothing happens.
        if (onNewIntent) {
            // The NavController tries the intent first; path navigation is only the fallback when
            // it returns false. With a null controller, null == false is false, so nothing
            // happens.
            if (navController?.handleDeepLink(intent) == false) {
                openDeepLink(deepLinkTarget)
            }
        } else {
            // Links the navigation graph does not know are opened by path.
            val needsDeepLinkNavigation = navController?.graph?.let { graph ->
                !graph.hasDeepLink(deepLinkTarget)
            } ?: false
            // On a fresh start, links the graph lacks go by path. Links it knows are navigated
            // here only for ACTION_MAIN intents, so a known link arriving with another action is
            // not navigated by this method. A null controller or graph yields false.
            if (needsDeepLinkNavigation) {
                openDeepLink(deepLinkTarget)
            } else {
                if (intent.action == Intent.ACTION_MAIN) {
                    navController?.navigate(deepLinkTarget)
                }
            }
        }
    }

    /**
     * Opens the deep link into the app.
     */
    private fun openDeepLink(link: Uri) {
        // Navigates by the link's path, keeping its query.
        var path = link.path.orEmpty()
        link.query?.let { query ->
            path += "?$query"
        }
        navController?.let { navigateToPath(it, path, this) }
    }

    /**
     * Runs [ResetExpiredSuspendLambda] on the main thread, then signs out.
     */
    private suspend fun loadUserSession() {
        // The lambda is cast to a suspend block so withContext runs it on Main and waits for it to
        // finish before signOut.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ResetExpiredSuspendLambda(this, null) as suspend CoroutineScope.() -> Unit)
        signOut()
    }

    /**
     * Runs [ResetLogoutSuspendLambda] on the main thread, then signs out.
     */
    private suspend fun loadSubscriptionState() {
        // Same order as loadUserSession, with the logout reset lambda.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ResetLogoutSuspendLambda(this, null) as suspend CoroutineScope.() -> Unit)
        signOut()
    }

    /**
     * Sign out.
     *
     * Disconnects from cast and clears the cached content.
     */
    suspend fun signOut() {
        // Runs on the caller's dispatcher; from onSessionChanged that is lifecycleScope.
        BitmovinCastManager.getInstance().disconnect()
        signOutUseCase.clearCache()
    }

    /**
     * Campaign event tracking.
     * - Push campaign (AppsFlyer).
     * - Other campaigns (Firebase).
     */
    private fun trackCampaign(intent: Intent) {
        if (!isFlagClear(intent)) return
        // A push is detected by the google.message_id extra and a campaign by the utm_campaign
        // key, so one intent can trigger both. containsKey is true even for a null value, and any
        // missing utm field is passed as null.
        if (intent.extras?.getString("google.message_id") != null) {
            campaignTracker.trackPushNotification()
        }
        if (intent.extras?.containsKey("utm_campaign") == true) {
            campaignTracker.trackOtherCampaigns(
                intent.extras?.getString("utm_campaign"),
                intent.extras?.getString("utm_source"),
                intent.extras?.getString("utm_medium"),
                intent.extras?.getString("utm_term"),
                intent.extras?.getString("utm_content")
            )
        }
    }
}
