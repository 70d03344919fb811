/*
 * Runs the settings flows for an account signed in through a TV operator, against local fake
 * servers. The first test reads the account section, edits name and e-mail behind the PIN, and
 * asks for the confirmation e-mail again, checking the fake account record after each step. The
 * second registers a route on the fake API whose answer carries session headers. It sends one
 * request through the app's own OkHttpClient from Koin and reads what SessionManager2 kept.
 * SettingsTestSupport.api points at the servers each test starts, and stopMain runs after each
 * test.
 */
package br.com.jalvenex.settings

import app.session2.SessionManager2
import br.com.jalvenex.login.OperatorSignInSupport
import br.com.jalvenex.login.SignInSupport
import br.com.jalvenex.navigation.MainActivity
import br.com.jalvenex.settings.accountinfo.AccountInfoFragment
import br.com.jalvenex.settings.accountinfo.EditAccountFragment
import br.com.quarerio.android.R
import mobileapi.AccountRoutes
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountInfoJobTest {

    @After
    fun stop() = SettingsTestSupport.stopMain()

    /**
     * Looked up again on every call, since the test leaves the settings screen and comes back to
     * it.
     */
    private fun info(main: MainActivity) = SettingsTestSupport.section<AccountInfoFragment>(main, R.id.settings_account_info)

    /**
     * The account section shows for a subscriber signed in through a TV operator (the program hides it while the
     * identity provider's session is authorized: that account is edited at the provider).
     */
    @Test
    fun theAccountIsShownEditedBehindThePinAndItsConfirmationEmailSentAgain() {
        // The helpers in SettingsTestSupport read the servers from api, so it is set before
        // anything else.
        SettingsTestSupport.api = SignInSupport.startServers()
        // The login cliente1 with password senha1, used below, signs into this account of operator
        // operadora-um.
        val account = AccountRoutes.addAccount(SettingsTestSupport.api, "operadora-um/cliente1", "operadora-um", "Cliente Um", "cliente1@jalvenex.example")
        // The PIN that enterPin gives below.
        account.pin = "1234"
        AccountRoutes.addProfile(account, "Cliente", 1, true)
        val controller = SignInSupport.startMain()
        SignInSupport.backToMain(controller, OperatorSignInSupport.signInFromMain(controller, "cliente1", "senha1"))
        val main = SettingsTestSupport.openSettings(controller)
        // the binding shows the name in its first text and the e-mail in its second
        SettingsTestSupport.until("the account shown") { info(main).viewDataBinding.accountPhone.text.toString() == "Cliente Um" }
        assertEquals("cliente1@jalvenex.example", info(main).viewDataBinding.accountName.text.toString())

        SettingsTestSupport.tap(info(main).viewDataBinding.editInfoButton)
        val edit = SettingsTestSupport.shown(main) as EditAccountFragment
        assertEquals("Cliente Um", edit.viewDataBinding.nameText.text.toString())
        edit.viewDataBinding.nameText.setText("Cliente Lima")
        edit.viewDataBinding.emailText.setText("cliente.lima@jalvenex.example")
        // The edit screen's save button shares the id name editInfoButton, and saving asks for the
        // PIN.
        SettingsTestSupport.tap(edit.viewDataBinding.editInfoButton)
        SettingsTestSupport.enterPin(edit, "1234")
        // Both conditions must hold: the edit screen has closed, and the section shows the name
        // read back from the API.
        SettingsTestSupport.until("back on the settings screen, the account read again") {
            SettingsTestSupport.shown(main) is SettingsFragment && info(main).viewDataBinding.accountPhone.text.toString() == "Cliente Lima"
        }
        // The fake API's record now holds the new address.
        assertEquals("cliente.lima@jalvenex.example", account.email)

        SettingsTestSupport.tap(info(main).viewDataBinding.resendConfirmationButton)
        // The fake account logs each sent e-mail as kind:address; this entry shows the resend went
        // to the changed address.
        SettingsTestSupport.until("the confirmation e-mail sent to the new address") { account.emails.contains("confirmation:cliente.lima@jalvenex.example") }
    }

    /** The session headers of an answer are kept under their own names, as AuthHeaderInterceptor sends them back. */
    @Test
    fun anAnswersSessionHeadersAreKeptUnderTheirOwnNames() {
        val api = SignInSupport.startServers()
        SettingsTestSupport.api = api
        // The route answers with the two headers set and an empty body map.
        api.route("GET", "session-headers") { request ->
            request.exchange.responseHeaders.set("X-Metadata", "metadata-1")
            request.exchange.responseHeaders.set("X-Segments", "segments-1")
            emptyMap<String, String>()
        }
        val koin = GlobalContext.get()
        // The call goes through the app's client, so its interceptors see the answer's headers;
        // close() releases the response.
        koin.get<OkHttpClient>().newCall(Request.Builder().url(api.url() + "session-headers").build()).execute().close()
        val session = koin.get<SessionManager2>()
        assertEquals("metadata-1", session.metadata)
        // X-Segments is kept in refreshToken, as this assertion requires.
        assertEquals("segments-1", session.refreshToken)
    }
}
