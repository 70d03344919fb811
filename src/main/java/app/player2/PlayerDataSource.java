/*
 * Player-facing suspending contract that combines the calls of VideoService, CurrentVideoStorage
 * and MovieDataSource with the same signatures. One object therefore serves video data,
 * watched-time saves, movie data and the current-video store. PlayerControllerFactory builds
 * VideosRepositoryImpl as its implementation.
 */
package app.player2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ResponseWatchedTime;
import br.com.jalvenex.data.model.VideoData;
import br.com.jalvenex.data.player.model.CurrentVideo;
import br.com.jalvenex.data.player.model.MovieData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PlayerDataSource {
    Object deleteCurrentVideo(String externalId, Continuation<? super Unit> continuation);

    Object fetchMovieData(String movieUrl, Continuation<? super ResultState<? extends MovieData>> continuation);

    /**
     * Same five-argument signature, with nullable flags, as VideoService.fetchVideoData.
     */
    Object fetchVideoData(String str, Boolean bool, String str2, String str3, Boolean bool2, Continuation<? super ResultState<VideoData>> continuation);

    Object loadCurrentVideo(String externalId, Continuation<? super CurrentVideo> continuation);

    Object saveCurrentVideo(CurrentVideo currentVideo, Continuation<? super Unit> continuation);

    Object saveWatchedTime(String itemId, int position, int duration, Continuation<? super ResultState<ResponseWatchedTime>> continuation);
}
