package app.player2;

import br.com.jalvenex.data.player.model.CurrentVideo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending store for CurrentVideo records: save one, and load or delete by external id, with the
 * loaded record delivered through the continuation.
 */
public interface CurrentVideoStorage {
    Object deleteCurrentVideo(String externalId, Continuation<? super Unit> continuation);

    Object loadCurrentVideo(String externalId, Continuation<? super CurrentVideo> continuation);

    Object saveCurrentVideo(CurrentVideo currentVideo, Continuation<? super Unit> continuation);
}
