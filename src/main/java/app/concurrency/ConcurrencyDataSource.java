/*
 * Suspending contract to fetch and update a ConcurrencyData record for a client id; each Object
 * return is either the result or the coroutine suspension marker.
 */
package app.concurrency;

import br.com.jalvenex.data.player.concurrency.ConcurrencyData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConcurrencyDataSource {
    Object fetchConcurrency(ConcurrencyData concurrencyData, String clientId, Continuation<? super ConcurrencyData> continuation);

    Object updateConcurrency(ConcurrencyData concurrencyData, String clientId, Continuation<? super Unit> continuation);
}
