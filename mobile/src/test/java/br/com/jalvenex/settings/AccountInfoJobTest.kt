package br.com.jalvenex.settings

import br.com.jalvenex.settings.accountinfo.AccountInfoFragment
import br.com.jalvenex.settings.accountinfo.EditAccountFragment
import br.com.quarerio.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountInfoJobTest {

    @Before
    fun start() {
        SettingsTestSupport.start()
    }

    @After
    fun stop() = SettingsTestSupport.stop()

    @Test
    fun theAccountIsShownEditedBehindThePinAndItsConfirmationEmailSentAgain() {
        val host = SettingsTestSupport.showSettings()
        fun info() = SettingsTestSupport.current(host).childFragmentManager.findFragmentById(R.id.settings_account_info) as AccountInfoFragment
        // the binding shows the name in its first text and the e-mail in its second
        SettingsTestSupport.until("Ana's account shown") { info().viewDataBinding.accountPhone.text.toString() == "Ana Souza" }
        assertEquals("ana@jalvenex.example", info().viewDataBinding.accountName.text.toString())

        SettingsTestSupport.click(info().viewDataBinding.editInfoButton)
        val edit = SettingsTestSupport.current(host) as EditAccountFragment
        assertEquals("Ana Souza", edit.viewDataBinding.nameText.text.toString())
        edit.viewDataBinding.nameText.setText("Ana Lima")
        edit.viewDataBinding.emailText.setText("ana.lima@jalvenex.example")
        SettingsTestSupport.click(edit.viewDataBinding.editInfoButton)
        SettingsTestSupport.enterPin(edit, "1234")
        SettingsTestSupport.until("back on the settings screen, the account read again") {
            SettingsTestSupport.current(host) is SettingsFragment && info().viewDataBinding.accountPhone.text.toString() == "Ana Lima"
        }
        assertEquals("ana.lima@jalvenex.example", SettingsTestSupport.ana.email)

        SettingsTestSupport.click(info().viewDataBinding.resendConfirmationButton)
        SettingsTestSupport.until("the confirmation e-mail sent to the new address") { SettingsTestSupport.ana.emails.contains("confirmation:ana.lima@jalvenex.example") }
    }
}
