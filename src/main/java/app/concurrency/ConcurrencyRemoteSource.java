/*
 * Same fetch and update contract for concurrency data as ConcurrencyDataSource; ConcurrencyFactory
 * resolves an instance and hands it to ConcurrencyRepositoryImpl.
 */
package app.concurrency;

import br.com.jalvenex.data.player.concurrency.ConcurrencyData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConcurrencyRemoteSource {
    Object fetchConcurrency(ConcurrencyData concurrencyData, String clientId, Continuation<? super ConcurrencyData> continuation);

    Object updateConcurrency(ConcurrencyData concurrencyData, String clientId, Continuation<? super Unit> continuation);
}
