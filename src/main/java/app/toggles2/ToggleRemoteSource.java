/*
 * Contract for requesting fresh toggles remotely as a suspending call returning a ResultState of
 * Toggles.
 */
package app.toggles2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.toggles.model.Toggles;
import kotlin.coroutines.Continuation;

public interface ToggleRemoteSource {
   Object requestTogglesUpdate(Continuation<? super ResultState<Toggles>> continuation);
}
