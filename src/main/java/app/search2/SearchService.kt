/*
 * Retrofit search endpoint; term is sent URL-encoded as the term query parameter.
 */
package app.search2

import br.com.jalvenex.data.remote.search.SearchListResult
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {
    @GET("search")
    suspend fun search(@Query("term") term: String): SearchListResult
}
