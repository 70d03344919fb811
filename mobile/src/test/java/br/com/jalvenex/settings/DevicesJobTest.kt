package br.com.jalvenex.settings

import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.settings.device.DeleteDeviceAction
import br.com.jalvenex.settings.device.ManageDeviceFragment
import br.com.jalvenex.settings.device.RenameDeviceFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DevicesJobTest {

    @Before
    fun start() {
        SettingsTestSupport.start()
    }

    @After
    fun stop() = SettingsTestSupport.stop()

    @Test
    fun devicesAreListedRenamedAndDeletedBehindThePin() {
        val devices = SettingsTestSupport.ana.devices
        val manage = SettingsTestSupport.show(ManageDeviceFragment())
        SettingsTestSupport.until("the two devices listed") { manage.repository.itemCount == 2 }

        // rename the TV (the list's menu opens this screen with the device)
        val tv = devices[1]["id"] as String
        val rename = SettingsTestSupport.show(RenameDeviceFragment().apply { arguments = bundleOf("device_id" to tv, "device_name" to "TV da sala") })
        Navigation.setViewNavController(rename.requireView(), NavController(rename.requireContext()))
        rename.viewDataBinding.deviceNameEditText.setText("TV do quarto")
        SettingsTestSupport.click(rename.viewDataBinding.renameButton)
        SettingsTestSupport.enterPin(rename, "1234")
        SettingsTestSupport.until("the TV renamed") { devices[1]["name"] == "TV do quarto" }

        // delete it (the list's menu): confirm, then a wrong PIN deletes nothing, the right one does
        DeleteDeviceAction(manage).invoke(tv)
        SettingsTestSupport.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SettingsTestSupport.enterPin(manage, "0000")
        SettingsTestSupport.until("the PIN refused") { (ShadowDialog.getLatestDialog() as Dialog).isShowing && SettingsTestSupport.api.calls.contains("POST account/pin/validate") }
        assertEquals(2, devices.size)
        SettingsTestSupport.enterPin(manage, "1234")
        SettingsTestSupport.until("the TV deleted and the list loaded again") { devices.size == 1 && manage.repository.itemCount == 1 }
    }
}
