package br.com.jalvenex.settings

import android.widget.FrameLayout
import app.settings.parentalcontrol.ClassificationAdapter
import br.com.jalvenex.settings.parentalcontrol.EditParentalControlFragment
import br.com.jalvenex.settings.parentalcontrol.ParentalControlInfoFragment
import br.com.jalvenex.settings.pin.PinFragment
import br.com.jalvenex.validatepin.ValidatePinDialogFragment
import br.com.quarerio.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParentalControlJobTest {

    @Before
    fun start() {
        SettingsTestSupport.start()
    }

    @After
    fun stop() = SettingsTestSupport.stop()

    @Test
    fun aRatingLimitIsSetBehindThePin() {
        val host = SettingsTestSupport.showSettings()
        fun info() = SettingsTestSupport.current(host).childFragmentManager.findFragmentById(R.id.settings_parental_control) as ParentalControlInfoFragment
        SettingsTestSupport.until("the rating shown") { info().viewDataBinding.tvParentalRatingStatus.text.toString() == "Livre" }

        SettingsTestSupport.click(info().viewDataBinding.btEditParentalControl)
        val edit = SettingsTestSupport.current(host) as EditParentalControlFragment
        val ratings = edit.viewDataBinding.ratingAutoComplete.adapter as ClassificationAdapter
        SettingsTestSupport.click(ratings.getView(3, null, FrameLayout(edit.requireContext())))
        SettingsTestSupport.click(edit.viewDataBinding.editButton)

        // a wrong PIN is refused; the dialog's "forgot PIN" sends the reset e-mail; the right PIN saves
        SettingsTestSupport.enterPin(edit, "0000")
        val dialog = edit.childFragmentManager.fragments.first { it is ValidatePinDialogFragment } as ValidatePinDialogFragment
        SettingsTestSupport.until("the PIN refused (the dialog clears it)") { dialog.viewDataBinding.pinText.text.isNullOrEmpty() }
        assertEquals("CLASSIND-LI", SettingsTestSupport.ana.ageRating)
        SettingsTestSupport.click(dialog.viewDataBinding.btForgotPin)
        SettingsTestSupport.until("the PIN reset e-mail sent") { SettingsTestSupport.ana.emails.any { it.startsWith("pin-reset:") } }
        SettingsTestSupport.enterPin(edit, "1234")
        SettingsTestSupport.until("back on the settings screen, the limit kept") {
            SettingsTestSupport.current(host) !is EditParentalControlFragment && info().viewDataBinding.tvParentalRatingStatus.text.toString() == "14 anos"
        }
        assertEquals("CLASSIND-14", SettingsTestSupport.ana.ageRating)
    }

    @Test
    fun withoutAPinSavingTheLimitCreatesOneFirstThenSavesWithIt() {
        SettingsTestSupport.ana.pin = null
        val host = SettingsTestSupport.showSettings()
        val info = SettingsTestSupport.current(host).childFragmentManager.findFragmentById(R.id.settings_parental_control) as ParentalControlInfoFragment
        SettingsTestSupport.until("the rating shown") { info.viewDataBinding.tvParentalRatingStatus.text.toString() == "Livre" }
        SettingsTestSupport.click(info.viewDataBinding.btEditParentalControl)
        val edit = SettingsTestSupport.current(host) as EditParentalControlFragment
        val ratings = edit.viewDataBinding.ratingAutoComplete.adapter as ClassificationAdapter
        SettingsTestSupport.click(ratings.getView(5, null, FrameLayout(edit.requireContext())))
        SettingsTestSupport.click(edit.viewDataBinding.editButton)

        val create = SettingsTestSupport.current(host) as PinFragment
        with(create.viewDataBinding) {
            newPinEditText.setText("4321")
            confirmPinEditText.setText("4321")
            SettingsTestSupport.click(submitButton)
        }
        SettingsTestSupport.until("the PIN created, then the limit saved with it") { SettingsTestSupport.ana.ageRating == "CLASSIND-18" }
        assertEquals("4321", SettingsTestSupport.ana.pin)
    }
}
