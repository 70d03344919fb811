/*
 * Fetches a movie by id through the remote service, with the call run on an injectable dispatcher
 * that defaults to the IO pool.
 */
package app.movie

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Movie
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieRepositoryImpl(private val remoteDataSource: MovieRemoteService,
                          private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : MovieService {
    override suspend fun fetchMovie(movieId: String, allowOffline: Boolean): ResultState<Movie>  {
        // The remote result is passed on unchanged, whether it is a success or an error.
        return withContext(ioDispatcher){
            return@withContext remoteDataSource.fetchMovie(movieId, allowOffline)
        }
    }
}
