/*
 * Adapts the video Retrofit service to the player's interface: each call wraps the parsed body as
 * success and passes any thrown exception, with Moshi, to the inherited error mapper.
 */
package app.player.remote

import app.di4.ErrorStateMapper
import app.player2.VideoService
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.ResponseWatchedTime
import br.com.jalvenex.data.model.VideoData
import com.squareup.moshi.Moshi

internal class VideosRemoteDataSource(
    private val videosService: VideosService,
    private val moshi: Moshi,
) : ErrorStateMapper(), VideoService {

    /**
     * Null flags are passed through unchanged, and Retrofit leaves null query parameters out of
     * the request.
     */
    override suspend fun fetchVideoData(
        videoPath: String,
        isMovie: Boolean?,
        deviceId: String,
        token: String,
        isEntitlementActivated: Boolean?
    ): ResultState<VideoData> =
        runCatching {
            videosService.getVideoData(videoPath, isMovie, deviceId, token, isEntitlementActivated)
        }.fold({
            ResultState.Success(it)
        }, {
            // Failures are mapped to an error state, using Moshi to read the error body
            it.toResultState(moshi)
        })

    /**
     * Reports the playback position and duration for one item, with the same failure mapping as
     * the video fetch.
     */
    override suspend fun saveWatchedTime(
        itemId: String,
        position: Int,
        duration: Int
    ): ResultState<ResponseWatchedTime> =
        runCatching {
            videosService.saveCurrentTime(itemId, position, duration)
        }.fold({
            ResultState.Success(it)
        }, {
            it.toResultState(moshi)
        })
}
