/*
 * Waits delayMillis, then clicks the watch button through PlayMovieClickAction on the supplied
 * dispatcher.
 */
package app.moviedetail.delayed

import br.com.jalvenex.moviedetail.MovieDetailFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PlayMovieDelayedAction(
    private val delayMillis: Long,
    private val dispatcher: CoroutineDispatcher,
    private val fragment: MovieDetailFragment
) {
    suspend fun run() {
        delay(delayMillis)

        // Only the click moves to the dispatcher; the wait above runs in the caller's context.
        withContext(dispatcher) {
            PlayMovieClickAction(fragment).run()
        }
    }
}
