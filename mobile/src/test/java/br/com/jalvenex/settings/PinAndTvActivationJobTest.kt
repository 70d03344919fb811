package br.com.jalvenex.settings

import androidx.core.os.bundleOf
import br.com.jalvenex.activatedevice.ActivateDeviceFragment
import br.com.jalvenex.settings.pin.PinFormAction
import br.com.jalvenex.settings.pin.PinFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinAndTvActivationJobTest {

    @Before
    fun start() {
        SettingsTestSupport.start()
    }

    @After
    fun stop() = SettingsTestSupport.stop()

    @Test
    fun thePinIsChangedWithTheOldOne() {
        val pin = SettingsTestSupport.show(PinFragment().apply { arguments = bundleOf("form_pin_action" to PinFormAction.EDIT) })
        with(pin.viewDataBinding) {
            oldPinEditText.setText("1234")
            newPinEditText.setText("5678")
            confirmPinEditText.setText("5678")
            SettingsTestSupport.click(submitButton)
        }
        SettingsTestSupport.until("the PIN changed") { SettingsTestSupport.ana.pin == "5678" }
    }

    @Test
    fun aTvIsActivatedWithItsCodeBehindThePin() {
        val activate = SettingsTestSupport.show(ActivateDeviceFragment())
        activate.viewDataBinding.activationCodeInput.setText("tv1234")
        SettingsTestSupport.click(activate.viewDataBinding.activateButton)
        SettingsTestSupport.enterPin(activate, "1234")
        val devices = SettingsTestSupport.ana.devices
        SettingsTestSupport.until("the TV added to the account") { devices.size == 3 }
        assertEquals("TV do quarto", devices[2]["name"])
    }
}
