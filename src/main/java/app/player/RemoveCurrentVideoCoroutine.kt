/*
 * Deletes the stored current video for the signed-in user's email and does nothing when no email
 * is known.
 */
package app.player

class RemoveCurrentVideoCoroutine(
    private val playerViewModel: PlayerViewModel
) {
    suspend fun execute() {
        val userId = playerViewModel.accountManager.userEmail
        if (userId != null) {
            playerViewModel.videosRepository.deleteCurrentVideo(userId)
        }
    }
}
