/*
 * Suspending remote calls for the player: fetch VideoData from a string and nullable flags, and
 * save a watched position and duration for an item id, each wrapped in ResultState.
 */
package app.player2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ResponseWatchedTime;
import br.com.jalvenex.data.model.VideoData;

import kotlin.coroutines.Continuation;

public interface VideoService {
    Object fetchVideoData(String str, Boolean bool, String str2, String str3, Boolean bool2, Continuation<? super ResultState<VideoData>> continuation);

    Object saveWatchedTime(String itemId, int position, int duration, Continuation<? super ResultState<ResponseWatchedTime>> continuation);
}
