/*
 * Applies a tapped audio option: the row's text becomes the audio preference and is logged as
 * "audio_<text>" along with the current orientation.
 */
package app.settings.preferences

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import br.com.jalvenex.settings.preferences.EditPreferencesFragment

class AudioOptionClickListener(private val fragment: EditPreferencesFragment) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val audio: String = (view as TextView).text.toString()
        fragment.viewModel.updatePreferences(audio = audio)

        // Counts as landscape when the fragment has no context.
        val portrait = fragment.context?.let { app.ui.ViewUtils.isPortrait(it) } == true
        fragment.settingsService.logVideoSubtitles("audio_$audio", portrait)
    }
}
