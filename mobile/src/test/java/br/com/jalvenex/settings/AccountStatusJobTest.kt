/*
 * Signs in, changes the fixture account's status in the fake API, opens the devices section of
 * settings and starts activating a TV with a code. What follows depends on the status. A suspended
 * status with entitlements cleared stops at the SUSPENDED status dialog, whose button opens the
 * alert's link. A payment-issues status lets the activation reach the PIN and add the device.
 * activateWith performs the shared steps and returns the activation screen for each test to follow
 * up.
 */
package br.com.jalvenex.settings

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import br.com.jalvenex.account.AccountStatusDialogFragment
import br.com.jalvenex.activatedevice.ActivateDeviceFragment
import br.com.jalvenex.navigation.MainActivity
import br.com.jalvenex.settings.device.ManageDeviceFragment
import br.com.jalvenex.validatepin.ValidatePinDialogFragment
import br.com.quarerio.android.R
import mobileapi.ContentRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The account's status from the API: a suspended account without rentals is stopped by the status dialog; the other statuses go on. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountStatusJobTest {

    @After
    fun stop() = SettingsTestSupport.stopMain()

    /** Signed in, the account's status changes in the API; the settings screen reads it, and the user taps "Ativar" with the TV's code. */
    private fun activateWith(status: String): ActivateDeviceFragment {
        // The block changes the API's data before the settings screen reads the account; clearing
        // entitlements leaves the account without rentals.
        val main = SettingsTestSupport.settingsFromMain {
            SettingsTestSupport.ana.status = status
            ContentRoutes.entitlements(SettingsTestSupport.api).clear()
            // The alert's link is what the status dialog's button opens below.
            SettingsTestSupport.ana.alert = mapOf("message" to "Pagamento pendente", "link" to "https://pagamento.jalvenex.example/")
        }
        val devices = SettingsTestSupport.section<ManageDeviceFragment>(main, R.id.settings_devices)
        // Two devices to begin with, the count both tests compare against.
        SettingsTestSupport.until("the devices listed") { devices.repository.itemCount == 2 && devices.viewDataBinding.activateButton.isShown }
        SettingsTestSupport.tap(devices.viewDataBinding.activateButton)
        val screen = SettingsTestSupport.shown(main) as ActivateDeviceFragment
        screen.viewDataBinding.activationCodeInput.setText("tv123456")
        SettingsTestSupport.tap(screen.viewDataBinding.activateButton)
        return screen
    }

    /**
     * The dialog is looked up by its tag, giving null when it was never shown.
     */
    private fun statusDialog(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("SUSPENDED") as DialogFragment?

    @Test
    fun aSuspendedAccountIsStoppedAtTheStatusDialog() {
        val screen = activateWith("SuspendedByPaymentIssues")
        val main = screen.requireActivity() as MainActivity
        val dialog = statusDialog(main) as AccountStatusDialogFragment
        SettingsTestSupport.until("the dialog's message") { dialog.view?.findViewById<TextView>(R.id.fragment_account_status_3)?.text == main.getString(R.string.message_payment_suspension) }
        // no PIN asked, no TV added
        assertTrue(screen.childFragmentManager.fragments.none { it is ValidatePinDialogFragment })
        assertEquals(2, SettingsTestSupport.ana.devices.size)
        // the dialog's button opens the payment page
        SettingsTestSupport.tap(dialog.requireView().findViewById(R.id.fragment_account_status_4))
        // The dialog's button starts an ACTION_VIEW intent on the alert's link.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://pagamento.jalvenex.example/", opened.dataString)
    }

    @Test
    fun paymentIssuesOnlyWarnAndTheActivationGoesOnToThePin() {
        val screen = activateWith("PaymentIssues")
        SettingsTestSupport.enterPin(screen, "1234")
        // PaymentIssues shows no status dialog.
        assertNull(statusDialog(screen.requireActivity() as MainActivity))
        // Once the PIN is accepted, the TV becomes a third device.
        SettingsTestSupport.until("the TV added") { SettingsTestSupport.ana.devices.size == 3 }
    }
}
