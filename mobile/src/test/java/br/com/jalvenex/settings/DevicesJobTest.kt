/*
 * Renames and then deletes a device from the settings screen's devices section against the fake
 * API, reading the fixture account's device list after each step. devicesSection waits until the
 * section is both drawn and counted, and menuOf opens a row's options menu. The rename goes
 * through its own screen and the PIN. The delete goes through a confirmation dialog and the PIN,
 * first a wrong one and then the right one.
 */
package br.com.jalvenex.settings

import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import br.com.jalvenex.settings.device.ManageDeviceFragment
import br.com.jalvenex.settings.device.RenameDeviceFragment
import br.com.quarerio.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DevicesJobTest {

    @After
    fun stop() = SettingsTestSupport.stopMain()

    /** The devices section of the settings screen, once it lists this many devices. */
    private fun devicesSection(main: br.com.jalvenex.navigation.MainActivity, count: Int): ManageDeviceFragment {
        // Waits until settings is shown, the last row has a view holder and the repository holds
        // exactly count items, so rows can be tapped and the count is settled.
        SettingsTestSupport.until("$count devices listed") {
            SettingsTestSupport.shown(main) is SettingsFragment && SettingsTestSupport.section<ManageDeviceFragment>(main, R.id.settings_devices)
                .viewDataBinding.devicesList.findViewHolderForAdapterPosition(count - 1) != null &&
                SettingsTestSupport.section<ManageDeviceFragment>(main, R.id.settings_devices).repository.itemCount == count
        }
        return SettingsTestSupport.section(main, R.id.settings_devices)
    }

    /** Opens the menu of the device in this row. */
    private fun menuOf(section: ManageDeviceFragment, row: Int) =
        SettingsTestSupport.tap(section.viewDataBinding.devicesList.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.iv_menu_options))

    @Test
    fun aDeviceIsRenamedThenDeletedBehindThePin() {
        val main = SettingsTestSupport.settingsFromMain()
        // The fixture's live list, so later reads see the API's changes.
        val devices = SettingsTestSupport.ana.devices

        // the TV's menu: rename
        menuOf(devicesSection(main, 2), 1)
        SettingsTestSupport.tapMenuItem("Renomear")
        val rename = SettingsTestSupport.shown(main) as RenameDeviceFragment
        rename.viewDataBinding.deviceNameEditText.setText("TV do quarto")
        SettingsTestSupport.tap(rename.viewDataBinding.renameButton)
        SettingsTestSupport.enterPin(rename, "1234")
        // Index 1 of the fixture list is the device shown in row 1.
        SettingsTestSupport.until("the TV renamed") { devices[1]["name"] == "TV do quarto" }

        // back on the settings screen, its menu: delete; confirmed, a wrong PIN deletes nothing, the right one does
        val section = devicesSection(main, 2)
        menuOf(section, 1)
        SettingsTestSupport.tapMenuItem("Excluir")
        // The confirmation dialog's positive button leads on to the PIN.
        SettingsTestSupport.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        SettingsTestSupport.enterPin(section, "0000")
        // The PIN counts as refused once the validate call was made and the dialog is still
        // showing.
        SettingsTestSupport.until("the PIN refused") { (ShadowDialog.getLatestDialog() as Dialog).isShowing && SettingsTestSupport.api.calls.contains("POST account/pin/validate") }
        // The wrong PIN deleted nothing.
        assertEquals(2, devices.size)
        SettingsTestSupport.enterPin(section, "1234")
        SettingsTestSupport.until("the TV deleted") { devices.size == 1 }
        // The list now shows the single remaining device.
        devicesSection(main, 1)
    }
}
