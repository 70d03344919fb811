/*
 * Copies recent searches from the repository into the view model's list; an error shows an empty
 * list, and any other result leaves the list unchanged.
 */
package app.search

import br.com.jalvenex.data.ResultState

class LoadRecentSearchTask(private val searchViewModel: SearchViewModel) {

    suspend fun execute() {
        when (val result = searchViewModel.searchRepository.fetchCategories()) {
            is ResultState.Success -> {
                searchViewModel.recentSearches.value = result.data
            }
            is ResultState.Error -> searchViewModel.recentSearches.value = listOf()
            else -> {}
        }
    }
}
