/*
 * Declares a suspending fetch of a Communication by key, with the ResultState delivered through
 * the Continuation.
 */
package app.di3;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.communication.model.Communication;
import kotlin.coroutines.Continuation;

/** Contract for fetching a [Communication]. */
public interface CommunicationRepository {
    Object requestCommunication(String key, Continuation<? super ResultState<Communication>> continuation);
}
