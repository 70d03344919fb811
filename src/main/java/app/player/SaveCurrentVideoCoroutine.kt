/*
 * Saves a current-video record keyed by the user's email, returning early when no email is known.
 */
package app.player

import br.com.jalvenex.data.player.model.CurrentVideo

class SaveCurrentVideoCoroutine(
    private val playerViewModel: PlayerViewModel,
    private val videoId: String?,
    private val videoTitle: String?,
    private val episodeId: String?
) {
    suspend fun execute() {
        val userId = playerViewModel.accountManager.userEmail ?: return
        val repository = playerViewModel.videosRepository
        // Null video, title and episode ids pass through unchecked.
        val video = CurrentVideo(userId, videoId, videoTitle, episodeId)
        repository.saveCurrentVideo(video)
    }
}
