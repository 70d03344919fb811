/*
 * Applies a tapped subtitle option: showSubtitles is true only when the row's text equals
 * subtitleTurnOn exactly, and the choice is logged as "legenda_<text>" along with the orientation.
 */
package app.settings.preferences

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import br.com.jalvenex.settings.preferences.EditPreferencesFragment

class SubtitleOptionClickListener(
    private val fragment: EditPreferencesFragment,
    private val subtitleTurnOn: String
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        val subtitle: String = (v as TextView).text.toString()
        fragment.viewModel.updatePreferences(showSubtitles = subtitle == subtitleTurnOn)

        // Counts as landscape when the fragment has no context.
        val portrait = fragment.context?.let { app.ui.ViewUtils.isPortrait(it) } == true
        fragment.settingsService.logVideoSubtitles("legenda_$subtitle", portrait)
    }
}
