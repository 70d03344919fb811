/*
 * Sets avatarsData to Loading first, then to whatever loadAvatars returns.
 */
package app.settings.profileinfo

import br.com.jalvenex.data.ResultState

internal class LoadAvatarsCoroutine(
    private val viewModel: ProfileInfoViewModel,
) {
    suspend fun run() {
        viewModel.avatarsData.value = ResultState.Loading
        viewModel.avatarsData.value = viewModel.profileRepository.loadAvatars()
    }
}
