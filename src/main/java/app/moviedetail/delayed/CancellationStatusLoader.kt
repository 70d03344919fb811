/*
 * Emits into a LiveData scope a flag derived from the account's entitlements and a cancellation
 * status query for this movie, and may set cancellableSource as a side effect.
 */
package app.moviedetail.delayed

import androidx.lifecycle.LiveDataScope
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.data.model.Account
import br.com.jalvenex.data.model.Movie

class CancellationStatusLoader(val viewModel: MovieDetailViewModel, val account: Account, val movie: Movie) {

	suspend fun load(liveDataScope: LiveDataScope<Boolean>) {
		//Check if the user is subscribed for this movie
		liveDataScope.run {
			// Null entitlements, or none whose itemId equals the movie id as a string, emit false
			// without querying the repository.
			if (account.entitlements?.firstOrNull { it.itemId == movie.id.toString() } == null) {
				emit(false)
			} else {
				val cancellation = viewModel.buildCancellation(account, movie)
				when (viewModel.accountRepository.getEntitlementCancellationStatus(movie.id, cancellation)) {
					is ResultState.Success -> {
						// A successful status query emits false but marks the movie as
						// cancellable.
						emit(false)
						viewModel.cancellableSource.value = true
					}
					else -> {
						// Any non-success result emits true unless the account status is
						// SUSPENDED.
						emit(viewModel.accountManager.getStatus() != AccountStatus.SUSPENDED)
					}
				}
			}
		}
	}
}
