/*
 * Loads one page container for a policy detail screen and exposes its state as LiveData; path must
 * be set before loadPage, which posts Loading and then the repository's result.
 */
package app.policy.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.page.PageDataSource
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.PageContainer
import kotlinx.coroutines.launch

class PolicyDetailViewModel(
    private val pageRepository: PageDataSource
): ViewModel() {
    private val pageState = MutableLiveData<ResultState<PageContainer>>()
    val page: LiveData<ResultState<PageContainer>> get() = pageState
    /**
     * Must be assigned before loadPage, since reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var path: String

    fun loadPage() {
        pageState.value = ResultState.Loading
        viewModelScope.launch {
            pageState.value = pageRepository.fetchPages(path, null)
        }
    }
}
