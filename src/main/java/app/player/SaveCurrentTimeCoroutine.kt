/*
 * Saves the watched position and duration for the current media id, rounding both with roundToInt,
 * which maps 12.5 to 13 and throws on NaN.
 */
package app.player

import kotlin.math.roundToInt

class SaveCurrentTimeCoroutine(
    private val playerViewModel: PlayerViewModel,
    private val currentTime: Double,
    private val duration: Double
) {
    suspend fun execute() {
        playerViewModel.videosRepository.saveWatchedTime(
            playerViewModel.extractMediaId(playerViewModel.videoPath),
            currentTime.roundToInt(),
            duration.roundToInt()
        )
    }
}
