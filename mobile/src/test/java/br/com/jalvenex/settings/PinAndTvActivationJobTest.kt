/*
 * Drives the settings screen's PIN section and device section under Robolectric through
 * SettingsTestSupport. Each test signs in, opens the settings from the main screen, taps the views
 * shown and waits on the main looper for the account held by the local API server to change. The
 * PIN test types the old PIN and the new one twice, then submits. The TV test tries a code that is
 * too short, then one the server refuses, then one it accepts, and each sent code needs the PIN
 * typed into the dialog first.
 */
package br.com.jalvenex.settings

import android.view.View
import br.com.jalvenex.activatedevice.ActivateDeviceFragment
import br.com.jalvenex.settings.device.ManageDeviceFragment
import br.com.jalvenex.settings.pin.PinInfoFragment
import br.com.jalvenex.settings.pin.PinFragment
import br.com.quarerio.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PinAndTvActivationJobTest {

    /**
     * Stops the servers that signing in started, so the next test starts from freshly seeded
     * accounts.
     */
    @After
    fun stop() = SettingsTestSupport.stopMain()

    @Test
    fun thePinIsChangedWithTheOldOne() {
        val main = SettingsTestSupport.settingsFromMain()
        val pinSection = SettingsTestSupport.section<PinInfoFragment>(main, R.id.settings_pin_info)
        // The menu button is tapped only once it is shown; a tap before the section has laid out
        // would not open the menu.
        SettingsTestSupport.until("the PIN section's menu") { pinSection.viewBinding.actionButton.isShown }
        SettingsTestSupport.tap(pinSection.viewBinding.actionButton)
        SettingsTestSupport.tapMenuItem("Alterar PIN")
        // The cast fails the test at once if the menu entry opened some other screen.
        val pin = SettingsTestSupport.shown(main) as PinFragment
        with(pin.viewDataBinding) {
            oldPinEditText.setText("1234")
            newPinEditText.setText("5678")
            confirmPinEditText.setText("5678")
            SettingsTestSupport.tap(submitButton)
        }
        // The check reads the PIN stored on the server, so it passes only once the change request
        // has reached the API, not when the form merely accepts it.
        SettingsTestSupport.until("the PIN changed") { SettingsTestSupport.ana.pin == "5678" }
    }

    /** Whether the screen shows this text. */
    private fun showsText(view: View, text: String) =
        ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

    @Test
    fun aTvIsRefusedAWrongCodeAndActivatedWithItsCodeBehindThePin() {
        val main = SettingsTestSupport.settingsFromMain()
        val devicesSection = SettingsTestSupport.section<ManageDeviceFragment>(main, R.id.settings_devices)
        // Waiting for exactly two devices fixes the starting count that the later size checks
        // compare against.
        SettingsTestSupport.until("the devices listed") { devicesSection.repository.itemCount == 2 && devicesSection.viewDataBinding.activateButton.isShown }
        SettingsTestSupport.tap(devicesSection.viewDataBinding.activateButton)
        val activate = SettingsTestSupport.shown(main) as ActivateDeviceFragment
        // The server's device list for the account, kept once and read again by the checks below
        // as it grows.
        val devices = SettingsTestSupport.ana.devices

        // a code shorter than the TV's is not sent
        activate.viewDataBinding.activationCodeInput.setText("tv1234")
        // The six-character "tv1234" leaves the button disabled, against the eight characters of
        // the code accepted later.
        assertFalse(activate.viewDataBinding.activateButton.isEnabled)
        // a wrong code: the API refuses it, no TV added
        activate.viewDataBinding.activationCodeInput.setText("tv999999")
        SettingsTestSupport.tap(activate.viewDataBinding.activateButton)
        // The tap only asks for the PIN; the activation request goes once the PIN is typed into
        // the dialog.
        SettingsTestSupport.enterPin(activate, "1234")
        SettingsTestSupport.until("the code refused") { showsText(activate.requireView(), "Código inválido") }
        // The refusal leaves the device count at 2.
        assertEquals(2, devices.size)

        // again, with the code the TV shows
        SettingsTestSupport.tap(activate.requireView().findViewById(R.id.bt_generic_error_retry))
        activate.viewDataBinding.activationCodeInput.setText("tv123456")
        SettingsTestSupport.tap(activate.viewDataBinding.activateButton)
        SettingsTestSupport.enterPin(activate, "1234")
        SettingsTestSupport.until("the TV added to the account") { devices.size == 3 }
        // The accepted TV is appended as the third device, index 2, with the name the server gives
        // it.
        assertEquals("TV do quarto", devices[2]["name"])
    }
}
