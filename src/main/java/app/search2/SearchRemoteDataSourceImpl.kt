/*
 * Runs a remote search and returns only its entries list as Success. Any throwable is turned into
 * a ResultState by toResultState using moshi.
 */
package app.search2

import app.di4.ErrorStateMapper
import app.content.repository.RemoteDataSource
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Entries
import com.squareup.moshi.Moshi

class SearchRemoteDataSourceImpl(
    private val searchService: SearchService,
    private val moshi: Moshi
) : RemoteDataSource, ErrorStateMapper() {

    override suspend fun fetchEntries(term: String): ResultState<List<Entries>> {
        return try {
            val response = searchService.search(term)
            // Other fields of SearchListResult are dropped.
            ResultState.Success(data = response.entries)
        } catch (cause: Throwable) {
            cause.toResultState(moshi)
        }
    }
}
