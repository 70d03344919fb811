/*
 * Sends the user's rating for the current movie. On success it reports true and reloads the
 * ratings; errors are forwarded unchanged.
 */
package app.moviedetail.delayed

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Rating

class AddRatingJob(
    private val viewModel: MovieDetailViewModel,
    private val ratingValue: Float
) {
    suspend fun run() {

        val id = viewModel.movieId
        val result = viewModel.profileRepository.addRating(
            id,
            Rating(null, ratingValue),
            viewModel.accountManager.hasFeature(viewModel.movieId)
        )
        when (result) {
            is ResultState.Success -> {
                // addRatingResult only says the call succeeded; the reload that follows is what
                // makes userRating show the stored rating.
                viewModel.addRatingSource.value = ResultState.Success(true)
                viewModel.loadRatings()
            }
            is ResultState.Error, is ResultState.NetworkError -> {
                viewModel.addRatingSource.value = result
            }
            ResultState.Loading -> {}
        }

    }
}
