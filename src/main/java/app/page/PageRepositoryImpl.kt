/*
 * Wraps a remote page source so that its three fetches run on a configurable dispatcher, IO by
 * default, and returns their results as given. Only the fetch by path adds behaviour. When the
 * download policy path does not succeed remotely, text read through the session token provider is
 * wrapped into a one-entry generic page instead. Every other path, and every success, passes
 * through untouched.
 */
package app.page

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Entries
import br.com.jalvenex.data.model.Page
import br.com.jalvenex.data.model.PageContainer
import br.com.jalvenex.data.model.PageType
import br.com.jalvenex.data.model.PagingList
import br.com.jalvenex.data.model.TrackType
import app.session.SessionTokenProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class PageRepositoryImpl(
    private val dataSourceRemote: PageRemoteSource,
    private val readFileDataSourceLocal: SessionTokenProvider,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PageDataSource {

    /**
     * A null position is handed to the remote source as is, with no default applied here.
     */
    override suspend fun fetchPagingList(position: Int?, pagingPath: String): ResultState<PagingList> {

        return withContext(coroutineDispatcher) {
            val response = dataSourceRemote.fetchPagingList(position,pagingPath)
            return@withContext response
        }

    }

    override suspend fun fetchPages(path: String, orderBy: String?): ResultState<PageContainer> {
        return withContext(coroutineDispatcher) {
            val response = dataSourceRemote.fetchPages(path, orderBy)
            // A failed download policy page is replaced by the locally read text
            return@withContext if (response is ResultState.Success || path != "/politica-de-download") {
                response
            } else {
                try {
                    val data = readFileDataSourceLocal.readDownloadPolicy()
                    ResultState.Success(
                        PageContainer(
                            page = Page(
                                template = PageType.GENERIC,
                                entries = listOf(
                                    Entries(
                                        template = TrackType.SUPPORT_TEXT, title = null, list = null, id = null,
                                        text = data
                                    )
                                )
                            )
                        )
                    )
                } catch (exception: IOException) {
                    // A read failure becomes an error result that carries the IOException, so it
                    // does not escape the coroutine. The original remote error is dropped.
                    ResultState.Error(exception)
                }
            }
        }
    }

    /**
     * Unlike fetchPages, this fetch has no local fallback. A remote error reaches the caller
     * directly.
     */
    override suspend fun fetchPage(url: String): ResultState<PageContainer> {

        return withContext(coroutineDispatcher) {
            val response = dataSourceRemote.fetchPage(url)
            return@withContext response
        }

    }

}
