/*
 * Declares Retrofit calls for pages and paging lists; two take a full or relative URL per call,
 * and fetchPage sends its id unencoded.
 */
package app.page.di

import br.com.jalvenex.data.model.Page
import br.com.jalvenex.data.model.PagingList
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface PageService {

    @GET
    suspend fun fetchPagingList(@Url pagingPath: String): PagingList

    @GET("pages/")
    suspend fun fetchPage(
        @Query(value = "id", encoded = true) path: String,
        @Query("order_by") orderBy: String?
    ): Page

    @GET
    suspend fun fetchPageByUrl(
        @Url url: String,
    ): Page
}
