/*
 * Deletes a profile through the view model's repository, then wraps the result in a ValueHolder
 * and sets it on deleteResultData.
 */
package app.settings.profileinfo

import app.state.ValueHolder

internal class DeleteProfileCoroutine(
    private val viewModel: ProfileInfoViewModel,
    private val profileId: String,
    private val jwtToken: String,
) {
    suspend fun run() {
        val result =
            viewModel.profileRepository.deleteProfile(
                profileId,
                jwtToken,
            )
        viewModel.deleteResultData.value = ValueHolder(result)
    }
}
