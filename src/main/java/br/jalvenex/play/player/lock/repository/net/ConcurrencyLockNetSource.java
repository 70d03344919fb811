/*
 * Wraps the Retrofit lock API, retrying each call and turning its Response stream into a Single of
 * the parsed UpdateLock body.
 */
package br.jalvenex.play.player.lock.repository.net;

import axis.android.sdk.client.rx.AppTransformersSingle;

import br.jalvenex.play.player.lock.data.UpdateLock;
import br.jalvenex.play.player.net.PlayerApiHandler;

import rx.Single;

public class ConcurrencyLockNetSource {

    private ConcurrencyLockApi concurrencyLockApi;

    public ConcurrencyLockNetSource(String baseUrl) {
        concurrencyLockApi = new PlayerApiHandler<>(ConcurrencyLockApi.class, baseUrl).getService();
    }

    /**
     * retry(3) resubscribes on error up to three times, so one call makes at most four requests.
     * HTTP error codes arrive as Response items rather than as errors, so they are not retried
     * here.
     */
    public Single<UpdateLock> updateLock(final String clientId, final String id,
                                         final String sequenceToken, final String encryptedLock) {
        return concurrencyLockApi.updateLock(clientId, id, sequenceToken, encryptedLock)
                .retry(3L)
                .compose(AppTransformersSingle.unWrapResponseWithErrorOnStream());
    }

    public Single<UpdateLock> unlock(final String clientId, final String id,
                                     final String sequenceToken, final String encryptedLock) {
        return concurrencyLockApi.unlock(clientId, id, sequenceToken, encryptedLock)
                .retry(3L)
                .compose(AppTransformersSingle.unWrapResponseWithErrorOnStream());
    }

}
