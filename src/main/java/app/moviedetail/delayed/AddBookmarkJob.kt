/*
 * Adds the current movie to the profile's bookmarks and publishes the outcome through the view
 * model's LiveData sources.
 */
package app.moviedetail.delayed

import app.state.ValueHolder
import br.com.jalvenex.data.ResultState

class AddBookmarkJob(private val viewModel: MovieDetailViewModel) {
    suspend fun run() {

        val result = viewModel.profileRepository.addBookmark(viewModel.movieId)
        // Every result, errors included, is posted here; only a success also replaces
        // bookmarkSource with the returned value.
        viewModel.addBookmarkStateSource.value = ValueHolder(result)
        if (result is ResultState.Success) {
            viewModel.bookmarkSource.value = ResultState.Success(result.data)
        }

    }
}
