/*
 * Maps a click on a subtitle option row to the profile's showSubtitles flag by comparing the row's
 * displayed text with the subtitle string.
 */
package app.login.firstaccess

import android.view.View
import android.widget.AdapterView
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment
import com.google.android.material.textview.MaterialTextView

class SubtitleItemClickListener(
    private val fragment: CreateProfileFragment,
    private val subtitle: String
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // This is an exact string match, so any other row text yields false.
        val hasSubtitle = ((view as MaterialTextView).text.toString() == subtitle)
        fragment.profileViewModel.updateAccountInfo(showSubtitles = hasSubtitle)
    }
}
