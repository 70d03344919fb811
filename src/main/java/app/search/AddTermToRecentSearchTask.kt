package app.search

class AddTermToRecentSearchTask(val searchViewModel: SearchViewModel) {
    /**
     * currentTerm is set as soon as a search starts, before results arrive.
     */
    suspend fun execute() {
        // Only a term that has actually been searched is saved
        searchViewModel.currentTerm?.let { searchViewModel.searchRepository.saveEntry(it) }
    }
}
