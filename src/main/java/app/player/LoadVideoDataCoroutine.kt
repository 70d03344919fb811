/*
 * Fetches video data for the view model's current path and turns it into a player source
 * configuration published to sourceConfigurationResult. Movies get their configuration from the
 * view model, while other videos get one DASH source item built here. Errors and network errors
 * are published unchanged, and any other result type publishes nothing.
 */
package app.player

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.VideoData
import br.com.jalvenex.player.metadata.CustomSourceItem
import com.bitmovin.player.config.media.DASHSource
import com.bitmovin.player.config.media.SourceConfiguration

class LoadVideoDataCoroutine(
    private val playerViewModel: PlayerViewModel,
    private val resumeRequested: Boolean,
    private val title: String?,
    private val enabled: Boolean?,
    private val videoTitle: String?,
    private val posterUrl: String?,
    private val metadataId: String?
) {
    suspend fun execute() {
        val result = playerViewModel.videosRepository.fetchVideoData(
            playerViewModel.videoPath,
            if (resumeRequested) true else null,
            playerViewModel.fetchDeviceId(),
            title,
            enabled
        )

        if (result is ResultState.Success) {
            val target = playerViewModel.sourceConfigurationResult
            // Stored before branching, since the DASH source below reads it back from the view
            // model.
            playerViewModel.videoData = result.data as VideoData
            if (playerViewModel.isMovie) {
                val configured = playerViewModel.getMovieSourceConfiguration(videoTitle, posterUrl, metadataId)
                target.value = configured
                return
            }
            playerViewModel.castSessionMismatch = false
            val configuration = SourceConfiguration()
            val source = DASHSource(playerViewModel.videoData.videoSourceMpegDash)
            val customSourceItem = CustomSourceItem(source)
            customSourceItem.title = videoTitle
            customSourceItem.metadata = playerViewModel.buildTrackingParams(metadataId)
            // The poster image is attached only while a cast session is connected and a poster URL
            // was given.
            if (playerViewModel.bitmovinCastManager.isConnected && posterUrl != null) {
                customSourceItem.setPosterImage(posterUrl, false)
            }
            configuration.addSourceItem(customSourceItem)
            target.value = ResultState.Success(configuration)
        } else if (result is ResultState.Error || result is ResultState.NetworkError) {
            playerViewModel.sourceConfigurationResult.value = result
        }
    }
}
