/*
 * Sets the account's age rating limit from the settings screen against the fake API and checks the
 * stored rating on the fixture account. pickAndSave opens the edit screen, picks a rating from the
 * drop-down and saves; the PIN then decides the outcome. A wrong PIN changes nothing, and the
 * dialog's forgot-PIN button sends the reset e-mail; the right PIN saves. With no PIN on the
 * account, saving first opens the PIN creation screen, and the limit is saved once the new PIN
 * exists.
 */
package br.com.jalvenex.settings

import android.view.View
import br.com.jalvenex.data.model.ClassificationCode
import br.com.jalvenex.navigation.MainActivity
import br.com.jalvenex.settings.parentalcontrol.EditParentalControlFragment
import br.com.jalvenex.settings.parentalcontrol.ParentalControlInfoFragment
import br.com.jalvenex.settings.pin.PinFragment
import br.com.jalvenex.validatepin.ValidatePinDialogFragment
import br.com.quarerio.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ParentalControlJobTest {

    @After
    fun stop() = SettingsTestSupport.stopMain()

    /**
     * Looked up on each call, as the tests leave settings and return to it.
     */
    private fun info(main: MainActivity) = SettingsTestSupport.section<ParentalControlInfoFragment>(main, R.id.settings_parental_control)

    /** From the settings screen: the section's edit button, the rating picked from the field's drop-down, then "save". */
    private fun pickAndSave(main: MainActivity, rating: ClassificationCode): EditParentalControlFragment {
        // Both tests start from the free rating, so this also checks the fixture's starting limit.
        SettingsTestSupport.until("the rating shown") { info(main).viewDataBinding.tvParentalRatingStatus.text.toString() == "Livre" }
        SettingsTestSupport.tap(info(main).viewDataBinding.btEditParentalControl)
        val edit = SettingsTestSupport.shown(main) as EditParentalControlFragment
        // The field's end icon opens the drop-down.
        SettingsTestSupport.tap(edit.viewDataBinding.ratingLayout.findViewById<View>(R.id.text_input_end_icon))
        // The row is found both by its label and by the item matching the rating.
        SettingsTestSupport.tapPopupRow(rating.label) { it == rating }
        SettingsTestSupport.tap(edit.viewDataBinding.editButton)
        return edit
    }

    @Test
    fun aRatingLimitIsSetBehindThePin() {
        val main = SettingsTestSupport.settingsFromMain()
        val edit = pickAndSave(main, ClassificationCode.CI_14)

        // a wrong PIN is refused; the dialog's "forgot PIN" sends the reset e-mail; the right PIN saves
        SettingsTestSupport.enterPin(edit, "0000")
        // first throws if no PIN dialog is open, failing the test.
        val dialog = edit.childFragmentManager.fragments.first { it is ValidatePinDialogFragment } as ValidatePinDialogFragment
        // An empty field is how the refusal shows, since the dialog clears a wrong PIN.
        SettingsTestSupport.until("the PIN refused (the dialog clears it)") { dialog.viewDataBinding.pinText.text.isNullOrEmpty() }
        // The limit is still the free rating after the refusal.
        assertEquals("CLASSIND-LI", SettingsTestSupport.ana.ageRating)
        SettingsTestSupport.tap(dialog.viewDataBinding.btForgotPin)
        // The fixture logs each e-mail with a kind prefix, and pin-reset marks the reset.
        SettingsTestSupport.until("the PIN reset e-mail sent") { SettingsTestSupport.ana.emails.any { it.startsWith("pin-reset:") } }
        SettingsTestSupport.enterPin(edit, "1234")
        SettingsTestSupport.until("back on the settings screen, the limit kept") {
            SettingsTestSupport.shown(main) is SettingsFragment && info(main).viewDataBinding.tvParentalRatingStatus.text.toString() == "14 anos"
        }
        // The API stores the 14 limit under its code.
        assertEquals("CLASSIND-14", SettingsTestSupport.ana.ageRating)
    }

    @Test
    fun withoutAPinSavingTheLimitCreatesOneFirstThenSavesWithIt() {
        // The PIN is removed before the settings screen reads the account.
        val main = SettingsTestSupport.settingsFromMain { SettingsTestSupport.ana.pin = null }
        pickAndSave(main, ClassificationCode.CI_18)

        // Saving without a PIN shows the PIN creation screen.
        val create = SettingsTestSupport.shown(main) as PinFragment
        with(create.viewDataBinding) {
            newPinEditText.setText("4321")
            confirmPinEditText.setText("4321")
            SettingsTestSupport.tap(submitButton)
        }
        SettingsTestSupport.until("the PIN created, then the limit saved with it") { SettingsTestSupport.ana.ageRating == "CLASSIND-18" }
        // The stored PIN is the one just created.
        assertEquals("4321", SettingsTestSupport.ana.pin)
    }
}
