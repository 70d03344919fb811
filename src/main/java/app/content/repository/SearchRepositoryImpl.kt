/*
 * Routes content calls to two data sources, each switched onto the injected dispatcher, which
 * defaults to Dispatchers.IO. Category lookups, cache clearing and saved terms go to the local
 * source, while entry searches go to the remote source. Fetching entries does not save the term,
 * so saveEntry is a separate call.
 */
package app.content.repository

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Entries
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchRepositoryImpl(
    private val dataSourceRemote: RemoteDataSource,
    private val dataSourceLocal: LocalDataSource,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ContentDataSource {

    override suspend fun fetchCategories(): ResultState<List<String>> {
        return withContext(coroutineDispatcher) {
            dataSourceLocal.fetchCategories()
        }
    }

    override suspend fun clearCache() {
        withContext(coroutineDispatcher) {
            dataSourceLocal.clearCache()
        }
    }

    override suspend fun saveEntry(term: String) {
        withContext(coroutineDispatcher) {
            dataSourceLocal.saveEntry(term)
        }
    }

    override suspend fun fetchEntries(term: String): ResultState<List<Entries>> {
        return withContext(coroutineDispatcher) {
            dataSourceRemote.fetchEntries(term)
        }
    }
}
