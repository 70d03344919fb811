/*
 * Fetches the page named by nextPageId and stores the repository's result in pagingState.
 */
package app.caldetec

suspend fun loadPagingMovieHistory(viewModel: CaldeTecViewModel, nextPageId: String) {
    viewModel.pagingState.value = viewModel.profileRepository.loadPagingCaldeTec(nextPageId)
}
