/*
 * Opens the settings with the test account set as suspended for payment and given an alert, then
 * checks the warning banner, the account section and the link behind the banner. The lambda passed
 * to settingsFromMain runs after sign-in and before the settings open, so the screen's first load
 * already reads the changed account. Robolectric's shadow of the activity records the intent that
 * the banner tap starts.
 */
package br.com.jalvenex.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.account2.AccountLocalStore
import br.com.jalvenex.settings.accountinfo.AccountInfoFragment
import br.com.quarerio.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsScreenTest {

    @After
    fun stop() = SettingsTestSupport.stopMain()

    @Test
    fun theSettingsScreenShowsItsSectionsAndTheSuspendedAccountsBanner() {
        // The status and alert set here are what the settings screen reads when it opens
        // afterwards.
        val main = SettingsTestSupport.settingsFromMain {
            SettingsTestSupport.ana.status = "SuspendedByPaymentIssues"
            SettingsTestSupport.ana.alert = mapOf("message" to "Sua assinatura está suspensa", "link" to "https://pagamento.jalvenex.example/")
        }
        val view = SettingsTestSupport.shown(main)!!.requireView()
        val banner = view.findViewById<View>(R.id.banner_warnning)
        val text = banner.findViewById<TextView>(R.id.contentTextView)
        // The banner's text arrives asynchronously, so the test polls for it before asserting that
        // the banner is shown.
        SettingsTestSupport.until("the banner shown") { text.text.toString() == "Sua assinatura está suspensa" }
        assertTrue(banner.isShown)
        // the account section reads the same account (the screen's shared view model)
        val welcome = SettingsTestSupport.section<AccountInfoFragment>(main, R.id.settings_account_info).viewDataBinding.accountStatus
        SettingsTestSupport.until("the account section filled") { welcome.text.contains("Ana") }

        // the banner's action opens the payment page; back from it, the app reads the account again
        SettingsTestSupport.tap(banner.findViewById(R.id.banner_container))
        // The shadow hands back the intent the tap started without launching anything.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://pagamento.jalvenex.example/", opened.dataString)
        // The account store comes from Koin's global context and must report subscribed once the
        // tap has run.
        assertTrue(GlobalContext.get().get<AccountLocalStore>().isSubscribed)
    }
}
