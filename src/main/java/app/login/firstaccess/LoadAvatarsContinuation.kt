/*
 * Sets the avatar state to Loading, then to the repository's loadAvatars result.
 */
package app.login.firstaccess

import br.com.jalvenex.data.ResultState

internal suspend fun loadAvatars(viewModel: ProfileViewModel) {
    viewModel.mutableAvatars.value = ResultState.Loading
    viewModel.mutableAvatars.value = viewModel.profileRepository.loadAvatars()
}
