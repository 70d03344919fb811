package br.com.jalvenex.settings

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.session2.SessionManager2
import br.com.jalvenex.account.AccountStatusDialogFragment
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.login.model.AuthResponse
import br.com.jalvenex.data.login.model.Token
import br.com.jalvenex.data.login.model.TokenType
import br.com.jalvenex.account.AccountViewModel
import br.com.jalvenex.activatedevice.ActivateDeviceFragment
import br.com.jalvenex.validatepin.ValidatePinDialogFragment
import br.com.quarerio.android.R
import mobileapi.ContentRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account's status from the API: a suspended account without rentals is stopped by the status dialog; the other statuses go on. */
@RunWith(RobolectricTestRunner::class)
class AccountStatusJobTest {

    @Before
    fun start() {
        SettingsTestSupport.start()
        // the program's session holds the token (its account view model reads the account only then)
        GlobalContext.get().get<SessionManager2>().saveAuthResponse(AuthResponse("active", listOf(Token(null, null, null, TokenType.AUTHORIZATION, SettingsTestSupport.token!!))), null)
    }

    @After
    fun stop() = SettingsTestSupport.stop()

    /** The TV activation screen, with the account as the API has it now (read as the app does on start). */
    private fun activate(status: String): ActivateDeviceFragment {
        SettingsTestSupport.ana.status = status
        val screen = SettingsTestSupport.show(ActivateDeviceFragment())
        val account = screen.requireActivity().getViewModel<AccountViewModel>()
        account.updateAccountInfo()
        SettingsTestSupport.value(account.account) { it is ResultState.Success }
        screen.viewDataBinding.activationCodeInput.setText("tv1234")
        SettingsTestSupport.click(screen.viewDataBinding.activateButton)
        return screen
    }

    private fun statusDialog(screen: ActivateDeviceFragment) =
        screen.requireActivity().supportFragmentManager.findFragmentByTag("SUSPENDED") as DialogFragment?

    @Test
    fun aSuspendedAccountGetsTheStatusDialogUntilItIsActiveAgain() {
        ContentRoutes.entitlements(SettingsTestSupport.api).clear()
        SettingsTestSupport.ana.alert = mapOf("message" to "Pagamento pendente", "link" to "https://pagamento.jalvenex.example/")
        val screen = activate("SuspendedByPaymentIssues")
        val dialog = statusDialog(screen) as AccountStatusDialogFragment
        SettingsTestSupport.until("the dialog's message") { dialog.view?.findViewById<TextView>(R.id.fragment_account_status_3)?.text == screen.getString(R.string.message_payment_suspension) }
        // no PIN asked, no TV added
        assertTrue(screen.childFragmentManager.fragments.none { it is ValidatePinDialogFragment })
        assertEquals(2, SettingsTestSupport.ana.devices.size)

        // the dialog's button opens the payment page; once the API has the account active again, the next read closes the dialog
        SettingsTestSupport.click(dialog.requireView().findViewById(R.id.fragment_account_status_4))
        val opened = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://pagamento.jalvenex.example/", opened.dataString)
        SettingsTestSupport.ana.status = "Active"
        screen.requireActivity().getViewModel<AccountViewModel>().updateAccountInfo()
        SettingsTestSupport.until("the dialog closed") { statusDialog(screen) == null }

        // payment issues and a scheduled cancellation only warn: the activation goes on to the PIN
        for (status in listOf("PaymentIssues", "ScheduledCancellation")) {
            val other = activate(status)
            SettingsTestSupport.enterPin(other, "1234")
            assertNull(statusDialog(other))
        }
        SettingsTestSupport.until("the TV added") { SettingsTestSupport.ana.devices.size == 3 }
    }
}
