/*
 * Simulates a tap on the detail screen's my-list button by firing its click listener.
 */
package app.moviedetail.delayed

import br.com.jalvenex.moviedetail.MovieDetailFragment

class AddMovieClickAction(
    private val fragment: MovieDetailFragment
) {
    suspend fun run() {
        fragment.binding().actionsLayout.myListButton.performClick()
    }
}
