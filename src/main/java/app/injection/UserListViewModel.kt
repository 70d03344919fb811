/*
 * Holds the state of a paged user list and runs its loads and deletions. loadPage starts again
 * from nextPage and clears the accumulated entries, while later pages are appended through
 * mergePage, which grows the shared entries list in place. Delete results are published wrapped in
 * ValueHolder. Content-change notifications from the session manager surface as a Unit event; the
 * listener is registered in init and removed in onCleared.
 */
package app.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile3.ProfileRemoteDataSource
import app.session2.ContentChangeListener
import app.session2.SessionManager2
import app.state.ValueHolder
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Entries
import br.com.jalvenex.data.model.Item
import kotlinx.coroutines.launch

class UserListViewModel(
    val userListRepository: ProfileRemoteDataSource,
    private val sessionManager: SessionManager2
) : ViewModel(), ContentChangeListener {

    internal val mutablePageResult = MutableLiveData<ResultState<Entries>>()
    val pageState: LiveData<ResultState<Entries>>
        get() = mutablePageResult
    /**
     * Accumulated result; it is null until the first successful page and is reset on each loadPage
     * fetch.
     */
    @JvmField internal var entries: Entries? = null
    var nextPage: String? = null
    @JvmField var typeList: String? = null

    @JvmField internal val mutableDeleteAllResult = MutableLiveData<ValueHolder<ResultState<Unit>>>()
    val deleteAllState: LiveData<ValueHolder<ResultState<Unit>>>
        get() = mutableDeleteAllResult

    internal val mutableDeleteItemResult = MutableLiveData<ValueHolder<ResultState<Unit>>>()
    val deleteItemState: LiveData<ValueHolder<ResultState<Unit>>>
        get() = mutableDeleteItemResult

    private val mutableContentListState = MutableLiveData<ValueHolder<Unit>>()
    val contentChangedState: LiveData<ValueHolder<Unit>>
        get() = mutableContentListState

    init {
        sessionManager.addContentListener(this)
    }

    override fun onCleared() {
        sessionManager.removeContentListener(this)
    }

    fun loadPage(reload: Boolean) {
        // Fetches only on the first call or when reload is requested; nothing happens if nextPage
        // is null.
        if (mutablePageResult.value == null || reload) {
            nextPage?.let {
                entries = null
                mutablePageResult.value = ResultState.Loading
                viewModelScope.launch {
                    val result = userListRepository.getUserListPage(it)
                    if (result is ResultState.Success) {
                        mutablePageResult.postValue(mergePage(result.data))
                    } else {
                        mutablePageResult.postValue(result)
                    }
                }
            }
        }
    }

    /**
     * The first page becomes entries; later pages replace its paging and append their items to the
     * existing list, which must be an ArrayList or the cast throws. For example, 10 held items
     * plus a 5-item page leaves 15.
     */
    internal fun mergePage(page: Entries): ResultState<Entries> {
        if (entries == null) {
            entries = page
        } else {
            page.list?.let {
                entries?.list?.paging = it.paging
                (entries?.list?.items as ArrayList<Item>).addAll(it.items)
            }
        }
        return if (entries == null) {
            ResultState.Error(Exception())
        } else {
            ResultState.Success(entries!!)
        }
    }

    override fun onContentChanged() {
        mutableContentListState.value = ValueHolder(Unit)
    }
}
