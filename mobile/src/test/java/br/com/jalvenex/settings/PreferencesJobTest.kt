package br.com.jalvenex.settings

import android.widget.AutoCompleteTextView
import android.widget.ListView
import androidx.core.os.bundleOf
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Profile
import br.com.jalvenex.settings.preferences.EditPreferencesFragment
import br.com.jalvenex.settings.preferences.PreferencesFragment
import br.com.quarerio.android.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesJobTest {

    @Before
    fun start() {
        SettingsTestSupport.start()
    }

    @After
    fun stop() = SettingsTestSupport.stop()

    /** The user picks an entry of the field's drop-down list. */
    private fun pick(view: AutoCompleteTextView, position: Int) {
        val list = ListView(view.context).apply { adapter = view.adapter }
        view.onItemClickListener.onItemClick(list, null, position, position.toLong())
        SettingsTestSupport.idle()
    }

    @Test
    fun audioAndSubtitlesAreSavedOnTheProfile() {
        val preferences = SettingsTestSupport.show(PreferencesFragment())
        val profile = (SettingsTestSupport.value(preferences.viewModel.profile) { it is ResultState.Success } as ResultState.Success<Profile>).data

        val edit = SettingsTestSupport.show(EditPreferencesFragment().apply { arguments = bundleOf("profile" to profile) })
        val view = edit.requireView()
        pick(view.findViewById(R.id.audio_autocomplete), 1)
        pick(view.findViewById(R.id.subtitle_autocomplete), 0)
        SettingsTestSupport.click(view.findViewById(R.id.bt_edit_preferences))

        val saved = SettingsTestSupport.ana.profiles[0]
        SettingsTestSupport.until("the profile saved") { saved["audioPreferences"] == "Original" && saved["showSubtitles"] == true }
    }
}
