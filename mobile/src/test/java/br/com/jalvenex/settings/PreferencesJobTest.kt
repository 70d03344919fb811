/*
 * Edits the audio and subtitle preferences from the settings screen, then checks both the profile
 * stored by the local API server and the settings section shown after saving. pick opens a text
 * field's drop-down through its end icon and taps the row whose text equals the string at the
 * given position of a resource array. The chosen values therefore follow the array's order. The
 * test waits for the profile's LiveData to hold a success before it taps edit.
 */
package br.com.jalvenex.settings

import android.view.View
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

    /** The user opens the field's drop-down and picks the entry at this position of the list. */
    private fun pick(field: View, list: Int, position: Int) {
        // The row is matched by the array's string, so reordering the array changes which value
        // gets picked.
        SettingsTestSupport.tap(field.findViewById(R.id.text_input_end_icon))
        val entry = field.resources.getStringArray(list)[position]
        SettingsTestSupport.tapPopupRow(entry) { it == entry }
    }

    @Test
    fun audioAndSubtitlesAreEditedFromTheSettingsAndShown() {
        val main = SettingsTestSupport.settingsFromMain()
        val preferences = SettingsTestSupport.section<PreferencesFragment>(main, R.id.settings_preferences)
        // Waits until the profile has loaded as a Success, so the edit screen opens with loaded
        // values.
        SettingsTestSupport.value(preferences.viewModel.profile) { it is ResultState.Success }
        SettingsTestSupport.tap(preferences.viewDataBinding.editButton)

        val view = (SettingsTestSupport.shown(main) as EditPreferencesFragment).requireView()
        // Position 1 of the audio array and position 0 of the subtitle array are expected to be
        // saved as audioPreferences "Original" and showSubtitles true.
        pick(view.findViewById(R.id.tl_audio), R.array.audio_list, 1)
        pick(view.findViewById(R.id.tl_subtitle), R.array.subtitle_list, 0)
        SettingsTestSupport.tap(view.findViewById(R.id.bt_edit_preferences))

        // The first profile's map on the server; the check below reads its fields again on every
        // poll.
        val saved = SettingsTestSupport.ana.profiles[0]
        SettingsTestSupport.until("the profile saved") { saved["audioPreferences"] == "Original" && saved["showSubtitles"] == true }
        // back on the settings screen, its preferences section shows them
        SettingsTestSupport.until("the new audio shown") {
            // The preferences section is looked up again on each poll, because the settings screen
            // is shown anew after the save.
            SettingsTestSupport.shown(main) is SettingsFragment &&
                SettingsTestSupport.section<PreferencesFragment>(main, R.id.settings_preferences).viewDataBinding.audioPreferencesText.text.toString() == "Original"
        }
    }
}
