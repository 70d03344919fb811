/*
 * Opens the policy screens from the navigation drawer's footer against a local API server that
 * this test starts, and checks the detail text for two entries of the policy list. After each tap
 * the current screen is read again as the nav host's primary navigation fragment, so every lookup
 * follows the latest navigation. ContentTestSupport.stop tears everything down after the test.
 */
package br.com.jalvenex.settings

import br.com.jalvenex.content.ContentTestSupport
import br.com.jalvenex.navigation.menu.NavigationMenuFragment
import br.com.jalvenex.policy.policydetail.PolicyDetailFragment
import br.com.jalvenex.policy.policylist.PolicyListFragment
import br.com.quarerio.android.R
import mobileapi.MobileApiServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The menu's terms entry opens the policy list; its download policy, which the API does not serve, comes from the app's own text, the others from the API. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PolicyScreensJobTest {

    @After
    fun stop() = ContentTestSupport.stop()

    @Test
    fun theDownloadPolicyOpensFromThePolicyList() {
        // The server is started before the main activity, and it records the calls it receives in
        // api.calls.
        val api = MobileApiServer.start()
        val activity = ContentTestSupport.startMainActivity().get()
        ContentTestSupport.openDrawer(activity)
        val menu = activity.supportFragmentManager.findFragmentById(R.id.navigation_menu_fragment) as NavigationMenuFragment
        SettingsTestSupport.tap(menu.viewDataBinding.includedFooter.policyText)
        // The nav host's child fragment manager holds the current destination, which is read from
        // it after every tap.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        val list = host.primaryNavigationFragment as PolicyListFragment
        SettingsTestSupport.tap(list.requireView().findViewById(R.id.bt_download_policy))
        val detail = host.primaryNavigationFragment as PolicyDetailFragment
        SettingsTestSupport.until("the download policy shown") { detail.dataBinding.policyText.text.startsWith("Política de download") }
        // At least one call starting with "GET pages" must have reached the server.
        assertTrue(api.calls.any { it.startsWith("GET pages") })

        // the other policies are the API's pages
        activity.onBackPressedDispatcher.onBackPressed()
        // Runs the pending back navigation on the main looper, so the list is primary again before
        // its button is looked up.
        SettingsTestSupport.idle()
        // The list is looked up afresh instead of reusing the earlier reference, since going back
        // shows it anew.
        SettingsTestSupport.tap((host.primaryNavigationFragment as PolicyListFragment).requireView().findViewById(R.id.bt_privacy_policy))
        val privacy = host.primaryNavigationFragment as PolicyDetailFragment
        SettingsTestSupport.until("the privacy policy shown") { privacy.dataBinding.policyText.text.startsWith("Política de privacidade") }
    }
}
