/*
 * Saves the audio and preferences through the view model's profileRepository and puts the returned
 * state in mutableUpdateResult for updateResult observers.
 */
package app.settings.preferences

import br.com.jalvenex.data.model.ProfilePreferences

class ChangeProfileCoroutine(
    private val viewModel: PreferencesViewModel,
    private val audio: String,
    private val preferences: ProfilePreferences
) {

    suspend fun run() {
        val result = viewModel.mutableUpdateResult
        val updateResult = viewModel.profileRepository.changePreferencesProfile(audio, preferences)
        result.value = updateResult
    }
}
