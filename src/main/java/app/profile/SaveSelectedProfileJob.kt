/*
 * Switches the active profile to profileId through the view model's repository and puts the result
 * straight into profilesState, with no Loading state first.
 */
package app.profile

import br.com.jalvenex.data.model.ChangeProfile

class SaveSelectedProfileJob(
    private val viewModel: ProfileViewModel,
    private val profileId: String
) {
    suspend fun run() {
        viewModel.profilesState.value = viewModel.profileRepository.changeProfile(
            ChangeProfile(profileId)
        )
    }
}
