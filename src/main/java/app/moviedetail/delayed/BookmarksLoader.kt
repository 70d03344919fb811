/*
 * Fetches the profile's bookmarks and publishes whether the current movie is among them, or passes
 * the failure through unchanged.
 */
package app.moviedetail.delayed

import br.com.jalvenex.data.ResultState

class BookmarksLoader(private val viewModel: MovieDetailViewModel) {

	suspend fun load() {
		when (val fetchResult = viewModel.profileRepository.getBookmarks()) {
			is ResultState.Success -> {
				// Bookmark ids are turned into strings to compare with movieId; an empty list or
				// no match yields Success(false).
				viewModel.bookmarkSource.value = ResultState.Success(fetchResult.data.any { movie ->
					movie.movieId.toString() == viewModel.movieId
				})
			}
			is ResultState.Error -> viewModel.bookmarkSource.value = fetchResult
			is ResultState.NetworkError -> viewModel.bookmarkSource.value = fetchResult
			// Loading publishes nothing, so the previous bookmark value stays.
			ResultState.Loading -> {}
		}
	}
}
