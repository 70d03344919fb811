/*
 * Retrofit endpoint that issues a GET to whatever full URL the caller passes.
 */
package app.player.remote

import br.com.jalvenex.data.player.model.MovieData
import retrofit2.http.GET
import retrofit2.http.Url

internal interface MoviesService {

    @GET
    suspend fun getMovieData(@Url movieUrl: String): MovieData
}
