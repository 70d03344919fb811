/*
 * Builds a cancellation for the current account and movie and stores the repository's response in
 * cancellationSource.
 */
package app.moviedetail.delayed

import br.com.jalvenex.data.ResultState
import timber.log.Timber

class MovieRentalCancellationRequester(private val viewModel: MovieDetailViewModel) {

	suspend fun request() {
		// A missing account or movie throws IllegalArgumentException, which is caught below and
		// published as ResultState.Error, so observers get an error state instead of no update.
		try {
			val account = viewModel.account.value ?: throw IllegalArgumentException("Movie id cannot be null")
			val movie = viewModel.movie ?: throw IllegalArgumentException("Movie id cannot be null")
			val cancellation = viewModel.buildCancellation(account, movie)
			viewModel.cancellationSource.value = viewModel.accountRepository.requestEntitlementCancellation(movie.id, cancellation)
		} catch (e: IllegalArgumentException) {
			Timber.d(e, "Cannot create movie rental cancellation request");
			viewModel.cancellationSource.value = ResultState.Error(e)
		}
	}
}
