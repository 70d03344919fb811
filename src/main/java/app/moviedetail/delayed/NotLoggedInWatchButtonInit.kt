/*
 * Switches the movie detail screen's watch button to a logged-out mode with a free-watch label, no
 * icon, and a click that opens login.
 */
package app.moviedetail.delayed

import androidx.navigation.fragment.findNavController
import br.com.jalvenex.moviedetail.MovieDetailFragment
import br.com.quarerio.android.R
import app.ui.setSafeClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotLoggedInWatchButtonInit(private val fragment: MovieDetailFragment) {

	suspend fun init() {
		// Views must only be touched on the main thread, and init is a suspend function that may
		// be called from any dispatcher.
		withContext(Dispatchers.Main) {
			fragment.binding().watchButton.apply {
				text = fragment.getString(R.string.watch_for_free)
				icon = null
				setSafeClickListener {
					fragment.findNavController().navigate(R.id.action_global_to_login, null, null)
				}
			}
		}
	}
}
