/*
 * Declares the app's logging call: a token, a type and a JSON string.
 */
package app.log.data;

import br.com.jalvenex.data.ResultState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LogDataSource {
  Object postLog(String token, String type, String json, Continuation<? super ResultState<Unit>> continuation);
}
