/*
 * Routes player data requests to three collaborators. A video service handles stream data and
 * watched-time reports, a movie source supplies movie data, and a storage keeps the video
 * currently being played, keyed by external id. Most calls switch to the injected dispatcher,
 * which is IO by default. Saving and loading the current video run on the caller's dispatcher
 * instead. All results are returned without change.
 */
package app.player2

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.ResponseWatchedTime
import br.com.jalvenex.data.model.VideoData
import br.com.jalvenex.data.player.model.CurrentVideo
import br.com.jalvenex.data.player.model.MovieData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideosRepositoryImpl(private val videosDataSourceRemote: VideoService,
                           private val videosDataSourceLocal : CurrentVideoStorage,
                           private val moviesDataSourceRemote : MovieDataSource,
                           private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PlayerDataSource {

    override suspend fun fetchMovieData(movieUrl: String): ResultState<MovieData> = withContext(ioDispatcher){
        moviesDataSourceRemote.fetchMovieData(movieUrl)
    }

    override suspend fun saveCurrentVideo(currentVideo: CurrentVideo) {
        videosDataSourceLocal.saveCurrentVideo(currentVideo)
    }

    override suspend fun loadCurrentVideo(externalId: String): CurrentVideo? {

        return videosDataSourceLocal.loadCurrentVideo(externalId)

    }

    /**
     * Unlike save and load, deletion is moved onto the IO dispatcher. The return type is inferred
     * from the storage call.
     */
    override suspend fun deleteCurrentVideo(externalId: String) = withContext(ioDispatcher){
        videosDataSourceLocal.deleteCurrentVideo(externalId)
    }

    override suspend fun saveWatchedTime(
        itemId: String,
        position: Int,
        duration: Int
    ): ResultState<ResponseWatchedTime> = withContext(ioDispatcher){
        // Position and duration are forwarded without any check or conversion.
        videosDataSourceRemote.saveWatchedTime(itemId,position,duration)
    }

    override suspend fun fetchVideoData(
        movieId: String,
        audioIndex: Boolean?,
        audioLangCode: String,
        subtitleLangCode: String,
        allowOffline: Boolean?
    ): ResultState<VideoData> = withContext(ioDispatcher) {
        // The nullable audioIndex and allowOffline are passed on without defaults.
        videosDataSourceRemote.fetchVideoData(movieId,audioIndex,audioLangCode,subtitleLangCode,allowOffline)
    }

}
