/*
 * Loads the profile, passing false, and publishes whatever result returns, success or not, into
 * the view model's profile holder.
 */
package app.navigation.menu

import br.com.jalvenex.navigation.menu.NavigationMenuViewModel

class LoadProfileCoroutine(
    private val viewModel: NavigationMenuViewModel
) {
    suspend fun execute() {
        val mutableProfile = viewModel.mutableProfile
        val result = viewModel.profileRepository.loadProfile(false)
        mutableProfile.value = result
    }
}
