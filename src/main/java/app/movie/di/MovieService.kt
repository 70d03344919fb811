/*
 * Declares the Retrofit call for movie metadata; path is sent as given, without Retrofit
 * URL-encoding it.
 */
package app.movie.di

import br.com.jalvenex.data.model.Movie
import retrofit2.http.GET
import retrofit2.http.Query

interface MovieService {
    @GET("movies")
    suspend fun fetchMovie(
        @Query("has_entitlement") hasEntitlement: Boolean,
        @Query(value = "path", encoded = true) path: String
    ): Movie
}
