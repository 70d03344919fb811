/*
 * Loads watched movies and stores the result directly in the view model.
 */
package app.moviedetail.delayed

class KeepWatchingLoader(private val viewModel: MovieDetailViewModel) {

	suspend fun load() {
		viewModel.watchedMoviesSource.value = viewModel.profileRepository.loadWatchedMovies()
	}
}
