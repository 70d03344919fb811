package br.com.jalvenex.settings

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.session2.SessionManager2
import br.com.jalvenex.data.login.model.TokenType
import br.com.jalvenex.login.session.SessionManager2 as ProgramSession
import br.com.jalvenex.profile.SelectProfileFragment
import br.com.jalvenex.settings.profileinfo.EditProfileFragment
import br.com.jalvenex.settings.profileinfo.ProfileInfoFragment
import br.com.jalvenex.settings.profileinfo.ProfileMode
import br.com.quarerio.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfilesJobTest {

    @Before
    fun start() {
        SettingsTestSupport.start()
    }

    @After
    fun stop() = SettingsTestSupport.stop()

    private fun edit(args: Bundle) = SettingsTestSupport.show(EditProfileFragment().apply { arguments = args })

    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun aProfileIsChosenThenTheUserLogsOut() {
        val session = GlobalContext.get().get<SessionManager2>() as ProgramSession
        val pedro = SettingsTestSupport.ana.profiles[1]["id"]
        val select = SettingsTestSupport.show(SelectProfileFragment())
        val list = select.viewDataBinding.profileList
        SettingsTestSupport.until("the two profiles listed") { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        SettingsTestSupport.click(list.findViewHolderForAdapterPosition(1)!!.itemView)
        SettingsTestSupport.until("Pedro's session saved") { session.getSharedPrefs().getString(TokenType.PROFILE.value, null) == pedro }

        // the screen's logout button asks first, then ends the app's session and the API's
        SettingsTestSupport.click(select.viewDataBinding.addProfileButton)
        confirm()
        SettingsTestSupport.until("the API session ended") { SettingsTestSupport.api.calls.contains("DELETE authentication") }
        assertFalse(session.isSessionActive)
        assertNull(session.token)
    }

    @Test
    fun profilesAreCreatedEditedAndDeletedBehindThePin() {
        val profiles = SettingsTestSupport.ana.profiles
        val create = edit(bundleOf("mode" to ProfileMode.CREATE, "has_pin" to true))
        create.viewDataBinding.subtitleEdit.setText("Bia")
        create.viewDataBinding.profileNameEdit.setText("01022015")
        SettingsTestSupport.click(create.viewDataBinding.saveButton)
        SettingsTestSupport.enterPin(create, "1234")
        SettingsTestSupport.until("Bia created") { profiles.size == 3 && profiles[2]["name"] == "Bia" }
        assertEquals("2015-02-01", profiles[2]["birthday"])

        // the settings screen's profile section: rename Bia, then delete her
        val settings = SettingsTestSupport.show(SettingsFragment())
        val section = settings.childFragmentManager.findFragmentById(R.id.settings_profile_info) as ProfileInfoFragment
        SettingsTestSupport.until("three profiles listed") { section.profileAdapter.itemCount == 3 }
        val bia = section.profileAdapter.getProfiles()[2]
        val edit = edit(bundleOf("mode" to ProfileMode.EDIT, "profile" to bia, "has_pin" to true))
        edit.viewDataBinding.subtitleEdit.setText("Beatriz")
        SettingsTestSupport.click(edit.viewDataBinding.saveButton)
        SettingsTestSupport.enterPin(edit, "1234")
        SettingsTestSupport.until("Bia renamed") { profiles[2]["name"] == "Beatriz" }

        app.settings.profileinfo.ProfileDeleteRequestListener(section).invoke(bia.id!!)
        SettingsTestSupport.idle()
        confirm()
        SettingsTestSupport.enterPin(section, "1234")
        SettingsTestSupport.until("Bia deleted and gone from the list") { profiles.size == 2 && section.profileAdapter.itemCount == 2 }
    }
}
