package app.movie.di

import app.movie.MovieRemoteService
import app.di4.ErrorStateMapper
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Movie
import com.squareup.moshi.Moshi

/**
 * Concrete Retrofit implementation for fetching a [Movie] metadata
 */
class RemoteMovieDataSource(
    private val movieService: MovieService,
    private val moshi: Moshi
) : ErrorStateMapper(), MovieRemoteService {


    /**
     * Returns Success with the parsed Movie. Any Throwable from the call is converted through the
     * shared ErrorStateMapper.
     */
    override suspend fun fetchMovie(path: String, hasEntitlement: Boolean): ResultState<Movie> {
        return try {
            // Prepare a successful request and wrap the response
            val request = movieService.fetchMovie(hasEntitlement, path)
            ResultState.Success(data = request)

        } catch (e: Throwable) {
            // Map the exception to an error state
            e.toResultState(moshi)
        }
    }
}
