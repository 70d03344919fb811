/*
 * Saves profile preferences built from the last cast state and a language label, first to the
 * repository and then to the local profile manager. Nothing happens without a profile id.
 */
package app.player

import br.com.jalvenex.data.model.ProfilePreferences

class OnProfilePreferencesChangedCoroutine(
    private val playerViewModel: PlayerViewModel
) {
    suspend fun execute() {
        // A null cached title also gives "Original".
        val language = if (playerViewModel.cachedTitle?.startsWith("pt") == true) {
            "Dublado"
        } else {
            "Original"
        }
        val preferences = ProfilePreferences(playerViewModel.lastCastState, language)
        val profileId = playerViewModel.profileManager.profileId
        if (profileId != null) {
            playerViewModel.profileRepository.changePreferencesProfile(profileId, preferences)
            playerViewModel.profileManager.updatePreferences(preferences)
        }
    }
}
