package br.com.jalvenex.settings

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.settings.preferences.EditPreferencesFragment
import br.com.jalvenex.settings.preferences.PreferencesFragment
import br.com.quarerio.android.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PreferencesJobTest {

    @After
    fun stop() = SettingsTestSupport.stopMain()

    /** The user picks an entry of the field's drop-down list. */
    private fun pick(view: AutoCompleteTextView, position: Int) {
        val list = ListView(view.context).apply { adapter = view.adapter }
        view.onItemClickListener.onItemClick(list, null, position, position.toLong())
        SettingsTestSupport.idle()
    }

    @Test
    fun audioAndSubtitlesAreEditedFromTheSettingsAndShown() {
        val main = SettingsTestSupport.settingsFromMain()
        val preferences = SettingsTestSupport.section<PreferencesFragment>(main, R.id.settings_preferences)
        SettingsTestSupport.value(preferences.viewModel.profile) { it is ResultState.Success }
        SettingsTestSupport.tap(preferences.viewDataBinding.editButton)

        val view = (SettingsTestSupport.shown(main) as EditPreferencesFragment).requireView()
        pick(view.findViewById(R.id.audio_autocomplete), 1)
        pick(view.findViewById(R.id.subtitle_autocomplete), 0)
        SettingsTestSupport.until("the edit screen shown") { view.findViewById<View>(R.id.bt_edit_preferences).isShown }
        SettingsTestSupport.tap(view.findViewById(R.id.bt_edit_preferences))

        val saved = SettingsTestSupport.ana.profiles[0]
        SettingsTestSupport.until("the profile saved") { saved["audioPreferences"] == "Original" && saved["showSubtitles"] == true }
        // back on the settings screen, its preferences section shows them
        SettingsTestSupport.until("the new audio shown") {
            SettingsTestSupport.shown(main) is SettingsFragment &&
                SettingsTestSupport.section<PreferencesFragment>(main, R.id.settings_preferences).viewDataBinding.audioPreferencesText.text.toString() == "Original"
        }
    }
}
