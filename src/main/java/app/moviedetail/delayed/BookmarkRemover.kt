/*
 * Removes the current movie's bookmark, wraps the raw result in a ValueHolder for observers, and
 * updates the bookmark flag only on success.
 */
package app.moviedetail.delayed

import app.state.ValueHolder
import br.com.jalvenex.data.ResultState

class BookmarkRemover(private val viewModel: MovieDetailViewModel) {

	suspend fun remove() {
		val result = viewModel.profileRepository.removeBookmark(viewModel.movieId)
		viewModel.addBookmarkStateSource.value = ValueHolder(result)
		if (result is ResultState.Success) {
			viewModel.bookmarkSource.value = ResultState.Success(result.data)
		}
	}
}
