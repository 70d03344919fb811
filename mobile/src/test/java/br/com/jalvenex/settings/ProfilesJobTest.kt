package br.com.jalvenex.settings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.session2.SessionManager2
import br.com.jalvenex.content.ContentTestSupport
import br.com.jalvenex.data.login.model.TokenType
import br.com.jalvenex.login.session.SessionManager2 as ProgramSession
import br.com.jalvenex.navigation.MainActivity
import br.com.jalvenex.navigation.menu.NavigationMenuFragment
import br.com.jalvenex.profile.SelectProfileFragment
import br.com.jalvenex.settings.profileinfo.EditProfileFragment
import br.com.jalvenex.settings.profileinfo.ProfileInfoFragment
import br.com.quarerio.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProfilesJobTest {

    @After
    fun stop() = SettingsTestSupport.stopMain()

    private fun confirm() = SettingsTestSupport.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

    /** The drawer's "change profile", once the header shows the profile in use (the button works from then on): the profiles to choose from, once listed. */
    private fun selectProfile(main: MainActivity, profile: Int): SelectProfileFragment {
        val drawer = ContentTestSupport.openDrawer(main)
        val name = SettingsTestSupport.ana.profiles[profile]["name"].toString()
        SettingsTestSupport.until("the header shows $name") { ContentTestSupport.find(drawer, name)?.isShown == true }
        SettingsTestSupport.tap((main.supportFragmentManager.findFragmentById(R.id.navigation_menu_fragment) as NavigationMenuFragment).switchProfileButton!!)
        SettingsTestSupport.until("the two profiles listed") {
            (SettingsTestSupport.shown(main) as? SelectProfileFragment)?.viewDataBinding?.profileList?.findViewHolderForAdapterPosition(1) != null
        }
        return SettingsTestSupport.shown(main) as SelectProfileFragment
    }

    @Test
    fun aProfileIsChosenThenTheUserLogsOut() {
        val main = SettingsTestSupport.signedIn().get()
        val session = GlobalContext.get().get<SessionManager2>() as ProgramSession
        val pedro = SettingsTestSupport.ana.profiles[1]["id"]
        val profiles = selectProfile(main, 0)
        SettingsTestSupport.tap(profiles.viewDataBinding.profileList.findViewHolderForAdapterPosition(1)!!.itemView)
        // the tapped profile is the one the list marks
        assertEquals(pedro, profiles.adapter.selectedProvider)
        SettingsTestSupport.until("Pedro's session saved") { session.getSharedPrefs().getString(TokenType.PROFILE.value, null) == pedro }

        // the screen's logout button asks first, then ends the app's session and the API's
        SettingsTestSupport.tap(selectProfile(main, 1).viewDataBinding.addProfileButton)
        confirm()
        SettingsTestSupport.until("the API session ended") { SettingsTestSupport.api.calls.contains("DELETE authentication") }
        assertFalse(session.isSessionActive)
        assertNull(session.token)
    }

    /** The settings screen's profile section, once it lists this many profiles. */
    private fun profilesSection(main: MainActivity, count: Int): ProfileInfoFragment {
        SettingsTestSupport.until("$count profiles listed") {
            SettingsTestSupport.shown(main) is SettingsFragment && SettingsTestSupport.section<ProfileInfoFragment>(main, R.id.settings_profile_info)
                .viewDataBinding.profileList.findViewHolderForAdapterPosition(count - 1) != null &&
                SettingsTestSupport.section<ProfileInfoFragment>(main, R.id.settings_profile_info).profileAdapter.itemCount == count
        }
        return SettingsTestSupport.section(main, R.id.settings_profile_info)
    }

    /** Opens the menu of the profile in this row and taps the entry. */
    private fun menuOf(section: ProfileInfoFragment, row: Int, entry: String) {
        SettingsTestSupport.tap(section.viewDataBinding.profileList.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.menu_button))
        SettingsTestSupport.tapMenuItem(entry)
    }

    /** Adds a profile from the list: Bia, born 01/02/2015, typed on the new profile's screen. */
    private fun newBia(main: MainActivity): EditProfileFragment {
        SettingsTestSupport.tap(profilesSection(main, 2).viewDataBinding.addProfileButton)
        val create = SettingsTestSupport.shown(main) as EditProfileFragment
        create.viewDataBinding.subtitleEdit.setText("Bia")
        create.viewDataBinding.profileNameEdit.setText("01022015")
        return create
    }

    /** Saves Bia behind the PIN: the server gets her with her birthday as typed. */
    private fun saveBia(create: EditProfileFragment) {
        val profiles = SettingsTestSupport.ana.profiles
        SettingsTestSupport.tap(create.viewDataBinding.saveButton)
        SettingsTestSupport.enterPin(create, "1234")
        SettingsTestSupport.until("Bia created") { profiles.size == 3 && profiles[2]["name"] == "Bia" }
        assertEquals("2015-02-01", profiles[2]["birthday"])
    }

    @Test
    fun profilesAreCreatedEditedAndDeletedBehindThePin() {
        val main = SettingsTestSupport.settingsFromMain()
        val profiles = SettingsTestSupport.ana.profiles
        val create = newBia(main)
        saveBia(create)

        // back on the settings screen, Bia's menu: rename her, then delete her
        menuOf(profilesSection(main, 3), 2, "Editar perfil")
        val edit = SettingsTestSupport.shown(main) as EditProfileFragment
        edit.viewDataBinding.subtitleEdit.setText("Beatriz")
        SettingsTestSupport.tap(edit.viewDataBinding.saveButton)
        SettingsTestSupport.enterPin(edit, "1234")
        SettingsTestSupport.until("Bia renamed") { profiles[2]["name"] == "Beatriz" }

        val section = profilesSection(main, 3)
        menuOf(section, 2, "Excluir este perfil")
        confirm()
        SettingsTestSupport.enterPin(section, "1234")
        SettingsTestSupport.until("Bia deleted and gone from the list") { profiles.size == 2 && section.profileAdapter.itemCount == 2 }
    }

    /** A new profile refused (the account reached its limit meanwhile), then saved again once there is room: the birthday goes as typed. */
    @Test
    fun aRefusedProfileIsSavedAgain() {
        val main = SettingsTestSupport.settingsFromMain()
        val profiles = SettingsTestSupport.ana.profiles
        val create = newBia(main)
        SettingsTestSupport.ana.maxProfiles = 2
        SettingsTestSupport.tap(create.viewDataBinding.saveButton)
        SettingsTestSupport.enterPin(create, "1234")
        SettingsTestSupport.until("the refusal shown") {
            SettingsTestSupport.api.calls.contains("POST account/profile") && (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true
        }
        // the refusal's only button, its OK
        SettingsTestSupport.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        assertEquals(2, profiles.size)

        SettingsTestSupport.ana.maxProfiles = 5
        saveBia(create)
    }
}
