/*
 * Clears the repository's cache, then publishes an empty recent-search list.
 */
package app.search

class EmptyRecentSearchTask(private val searchViewModel: SearchViewModel) {
    suspend fun execute() {
        searchViewModel.searchRepository.clearCache()
        searchViewModel.recentSearches.value = listOf()
    }
}
