/*
 * Runs entry searches and manages the recent-search list for a search screen. search publishes
 * Loading and then the repository's entries for a new term, with at most one search job kept. Each
 * recent-search method launches a task object that works on this view model's searchRepository,
 * currentTerm and recentSearches. onCleared cancels a search still in progress.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.repository.ContentDataSource
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Entries
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewModel(
    val searchRepository: ContentDataSource
) : ViewModel() {

    var recentSearches: MutableLiveData<List<String>> = MutableLiveData()
    private val searchResultState: MutableLiveData<ResultState<List<Entries>>> = MutableLiveData()
    val searchResults: LiveData<ResultState<List<Entries>>> = searchResultState


    @JvmField var searchJob: Job? = null
    @JvmField var requestCount: Int = 0

    @JvmField var currentTerm: String? = null

    override fun onCleared() {
        searchJob?.cancel()
    }


    fun search(term: String) {

        // Repeating the current term does nothing, so calling search("tv") twice starts only one
        // request; currentTerm changes before its results arrive.
        if (term != currentTerm){
            searchResultState.value = ResultState.Loading
            currentTerm = term
            // A new term replaces any search still running
            searchJob?.cancel()
            searchJob = viewModelScope.launch {
                searchResultState.value = searchRepository.fetchEntries(term)
            }
        }


    }


    /** Keeps the current term among the recent searches. */
    fun addTermToRecentSearch() {
        viewModelScope.launch { AddTermToRecentSearchTask(this@SearchViewModel).execute() }
    }

    fun loadRecentSearch() {
        viewModelScope.launch { LoadRecentSearchTask(this@SearchViewModel).execute() }
    }

    fun emptyRecentSearch() {
        viewModelScope.launch { EmptyRecentSearchTask(this@SearchViewModel).execute() }
    }
}
