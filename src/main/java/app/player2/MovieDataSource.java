/*
 * Suspending lookup that returns MovieData, wrapped in ResultState, for a movie URL.
 */
package app.player2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.player.model.MovieData;

import kotlin.coroutines.Continuation;

public interface MovieDataSource {
    Object fetchMovieData(String movieUrl, Continuation<? super ResultState<? extends MovieData>> continuation);
}
