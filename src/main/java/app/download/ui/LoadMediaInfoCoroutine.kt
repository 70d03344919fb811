/*
 * Starts a download for the view model's movie. It posts Loading, then fetches the video data
 * using the device id and the media id. A success goes on to loadPlaybackSource, and error results
 * are posted unchanged.
 */
package app.download.ui

import app.state.ValueHolder
import br.com.jalvenex.data.ResultState

internal suspend fun DownloadViewModel.loadMediaInfo(mediaId: String) {
    // Returns silently, without posting any state, when movie or its path is null.
    movie ?: return
    val moviePath = movie?.moviePath ?: return
    mutableDownloadState.postValue(ValueHolder(ResultState.Loading))
    val deviceId = fetchDeviceId()
    val result = videosRepository.fetchVideoData(moviePath, true, deviceId, mediaId, null)
    when (result) {
        is ResultState.Success -> {
            val videoData = result.data
            loadPlaybackSource(videoData)
        }
        is ResultState.Error -> mutableDownloadState.postValue(ValueHolder(result))
        is ResultState.NetworkError -> mutableDownloadState.postValue(ValueHolder(result))
        is ResultState.Loading -> Unit
    }
}
