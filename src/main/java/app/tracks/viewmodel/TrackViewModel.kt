/*
 * This ViewModel loads a page either by path and optional order or by url. It keeps only entries
 * with supported track templates and publishes the result twice: as a ResultState on pageState and
 * as the bare Page on pageData. Pagination fetches one track's next items and merges them into the
 * Page held by pageData, changing it in place. The merged page is republished on pageState, while
 * pagination fetch failures go to paginationState. Set path or url before calling the matching
 * load method.
 */
package app.tracks.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.page.PageDataSource
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.OrderBy
import br.com.jalvenex.data.model.Page
import br.com.jalvenex.data.model.PageContainer
import br.com.jalvenex.data.model.TrackType
import kotlinx.coroutines.launch
import timber.log.Timber

class TrackViewModel(
  private val pageRepository: PageDataSource
) : ViewModel() {

  /**
   * This carries the result of whole-page loads and of successful pagination merges.
   */
  val pageState = MutableLiveData<ResultState<PageContainer>>()
  val pageResult: LiveData<ResultState<PageContainer>> = pageState

  /**
   * This receives only Error and NetworkError from pagination fetches. Merge failures go to
   * pageState instead.
   */
  val paginationState = MutableLiveData<ResultState<Unit>>()
  val paginationResult: LiveData<ResultState<Unit>> = paginationState

  /**
   * This holds the filtered Page that loadPagination later changes in place. It is empty until a
   * load succeeds.
   */
  val pageData = MutableLiveData<Page>()

  /**
   * Set this before loadPage, because reading an unset lateinit property throws.
   */
  lateinit var path: String

  /**
   * Set this before loadPageByUrl.
   */
  lateinit var url: String

  lateinit var query: String

  /**
   * When this is null, fetchPages receives null instead of an order value.
   */
  var orderBy: OrderBy? = null

  // Keeps only the entries whose template can be shown as a track
  private fun filterEntries(pageContainer: PageContainer): PageContainer {
    val supportedTypes = setOf(
      TrackType.HERO_FULL,
      TrackType.RECOMMENDED,
      TrackType.BLOCK,
      TrackType.CONTINUOUS_SCROLL,
      TrackType.MY_LIST,
      TrackType.EDITORIAL_IMAGE,
      TrackType.TEXT_HEADER,
      TrackType.POSTER,
      TrackType.SUB_GENRES,
      TrackType.CAST,
      TrackType.EXTRAS
    )
    val entries = pageContainer
      .page
      .entries
      .filter { supportedTypes.contains(it.template) }
    return pageContainer.copy(page = pageContainer.page.copy(entries = entries))
  }

  fun loadPage(forceRefresh: Boolean) {
    // Because && binds tighter than ||, this loads if nothing was ever loaded, or if forced and
    // not already loading. For example, Success with force=false skips, and Loading with
    // force=true skips.
    if (pageState.value == null || forceRefresh && pageState.value != ResultState.Loading) {
      viewModelScope.launch {
        // viewModelScope runs on the main thread immediately, so Loading is set before launch
        // returns, and a second call sees it.
        pageState.value = ResultState.Loading
        val result = pageRepository.fetchPages(path, orderBy?.value)
        when (result) {
          is ResultState.Success -> {
            val page = filterEntries(result.data)
            pageData.postValue(page.page)
            pageState.value = ResultState.Success(page)
          }

          is ResultState.Error -> pageState.postValue(result)
          is ResultState.NetworkError -> pageState.postValue(result)
          ResultState.Loading -> {}
        }
      }
    }
  }

  /**
   * This uses the same guard and handling as loadPage, but it fetches by url and ignores orderBy.
   */
  fun loadPageByUrl(forceRefresh: Boolean) {
    if (pageState.value == null || forceRefresh && pageState.value != ResultState.Loading) {
      viewModelScope.launch {
        pageState.value = ResultState.Loading
        val result = pageRepository.fetchPage(url)
        when (result) {
          is ResultState.Success -> {
            val page = filterEntries(result.data)
            pageData.postValue(page.page)
            pageState.value = ResultState.Success(page)
          }

          is ResultState.Error -> pageState.postValue(result)
          is ResultState.NetworkError -> pageState.postValue(result)
          ResultState.Loading -> {}
        }
      }
    }
  }

  fun loadPagination(position: Int?, path: String) {
    viewModelScope.launch {
      when (val result = pageRepository.fetchPagingList(position, path)) {
        is ResultState.Success -> {
          val pagingList = result.data
          // Merges the loaded items into the track at the returned position of the current page
          val pageResultState = pageData.value?.let { page ->
            page.entries?.let { entries ->
              try {
                // If the track already has a list, the track takes the new paging and the items
                // are appended. Otherwise the loaded list is assigned.
                entries[pagingList.position].list?.apply {
                  this.paging = pagingList.list.paging
                  this.items.addAll(pagingList.list.items)
                } ?: run {
                  entries[pagingList.position].list = pagingList.list
                }
                // This wraps the same mutated page with the position the repository returned, not
                // the position argument.
                ResultState.Success(PageContainer(pagingList.position, page))
              } catch (e: IndexOutOfBoundsException) {
                Timber.e(e, "Failed to update tracks")
                ResultState.Error(Exception())
              }
            }
          } ?: run {
            ResultState.Error(Exception())
          }
          pageState.postValue(pageResultState)
        }

        is ResultState.Error -> paginationState.postValue(result)
        is ResultState.NetworkError -> paginationState.postValue(result)
        ResultState.Loading -> {}
      }
    }
  }
}
