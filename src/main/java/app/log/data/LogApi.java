/*
 * Declares the one log-sending call, which suspends and yields a ResultState with no payload.
 */
package app.log.data;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.LogReport;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LogApi {
  Object sendLog(LogReport report, Continuation<? super ResultState<Unit>> continuation);
}
