/*
 * Implements PageRemoteSource over PageService, turning each Retrofit call into a ResultState:
 * successes are wrapped in Success, pages inside a PageContainer, and thrown errors are mapped
 * through the inherited ErrorStateMapper with Moshi. Paging lists also carry the caller's
 * position, on success and, via PageException, on failure.
 */
package app.page.di

import app.page.PageException
import app.page.PageRemoteSource
import app.di4.ErrorStateMapper
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.PageContainer
import br.com.jalvenex.data.model.PagingList
import com.squareup.moshi.Moshi

/**
 * Concrete Retrofit implementation for fetching a [PagingList] and a generic [Page]
 */
class RemotePageDataSource(private val pageService: PageService, private val moshi: Moshi) :
    ErrorStateMapper(), PageRemoteSource {

    override suspend fun fetchPagingList(position: Int?, pagingPath: String): ResultState<PagingList> {
        return try {
            // Strips one leading slash so Retrofit resolves the path against the base URL's path
            // rather than the host root; "/list/2" becomes "list/2".
            val path = if (pagingPath.startsWith("/")) pagingPath.removePrefix("/") else pagingPath

            val request: PagingList = pageService.fetchPagingList(path)

            position?.let {
                request.position = it
            }

            ResultState.Success(data = request)

        } catch (e: Throwable) {
            // With a position, the failure is wrapped in PageException so the error state carries
            // which position failed; otherwise the raw throwable is mapped.
            position?.let {
                PageException(position, e).toResultState(moshi = moshi)
            } ?: e.toResultState(moshi = moshi)
        }
    }

    override suspend fun fetchPages(path: String, orderBy: String?): ResultState<PageContainer> {
        return try {

            // Prepare a successful request and wrap the response
            val request = pageService.fetchPage(path = path, orderBy = orderBy)
            ResultState.Success(
                data = PageContainer(page = request)
            )
        } catch (e: Throwable) {
            // Map the exception to an error state
            e.toResultState(moshi)
        }
    }

    override suspend fun fetchPage(
        url: String
    ): ResultState<PageContainer> {
        return try {
            // Prepare a successful request
            val request = pageService.fetchPageByUrl(url = url)
            ResultState.Success(data = PageContainer(page = request))

        } catch (e: Throwable) {
            e.toResultState(moshi)
        }
    }
}
