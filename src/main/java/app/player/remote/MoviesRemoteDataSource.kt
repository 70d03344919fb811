/*
 * Fetches movie data from a caller-supplied URL through the Retrofit service, turning the returned
 * body into a success state and any thrown exception into an error state.
 */
package app.player.remote

import app.player2.MovieDataSource
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.player.model.MovieData

internal class MoviesRemoteDataSource(private val moviesService: MoviesService) : MovieDataSource {

    override suspend fun fetchMovieData(movieUrl: String): ResultState<MovieData> =
        runCatching {
            moviesService.getMovieData(movieUrl)
        }.fold({
            ResultState.Success(it)
        },{
            ResultState.Error(it)
        })
}
