/*
 * Triggers an account fetch through the view model's repository and discards the result.
 */
package app.moviedetail.delayed

class AccountUpdateRequester(private val viewModel: MovieDetailViewModel) {

	suspend fun request() {
		viewModel.accountRepository.getAccount()
	}
}
