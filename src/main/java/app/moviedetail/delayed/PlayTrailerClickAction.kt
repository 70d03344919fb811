/*
 * Simulates a tap on the trailer button inside the actions layout, which runs its listener.
 */
package app.moviedetail.delayed

import br.com.jalvenex.moviedetail.MovieDetailFragment

class PlayTrailerClickAction(
    private val fragment: MovieDetailFragment
) {
    suspend fun run() {
        fragment.binding().actionsLayout.trailerButton.performClick()
    }
}
