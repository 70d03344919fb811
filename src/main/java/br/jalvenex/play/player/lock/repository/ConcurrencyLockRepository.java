/*
 * Keeps a concurrency lock alive or releases it by sending the stored client id, id, token and
 * lock to the server, then saving the new values the server returns. Both public calls read the
 * shared ConcurrencyLockData at call time, so each request uses whatever the previous successful
 * response wrote. Requests run asynchronously and are not awaited. A success replaces the stored
 * values, and a failure is only logged.
 */
package br.jalvenex.play.player.lock.repository;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.play.player.lock.data.UpdateLock;
import br.jalvenex.play.player.lock.repository.net.ConcurrencyLockNetSource;

public class ConcurrencyLockRepository {

    private final ConcurrencyLockNetSource concurrencyLockNetSource;
    private final ConcurrencyLockData concurrencyLockData;

    public ConcurrencyLockRepository(final String baseUrl,
                                     final ConcurrencyLockData concurrencyLockData) {
        // A base of "X" becomes "X/web/Concurrency/", so the API's relative update and unlock
        // paths resolve beneath it.
        concurrencyLockNetSource = new ConcurrencyLockNetSource(baseUrl + "/web/Concurrency/");
        this.concurrencyLockData = concurrencyLockData;
    }

    public void updateConcurrencyLock() {
        updateConcurrencyLock(
                concurrencyLockData.getClientId(),
                concurrencyLockData.getId(),
                concurrencyLockData.getToken(),
                concurrencyLockData.getLock()
        );
    }

    /**
     * The returned subscription is not kept, so the request cannot be cancelled from here, and its
     * result arrives after this method returns.
     */
    private void updateConcurrencyLock(final String clientId,
                               final String id,
                               final String token,
                               final String lock) {
        concurrencyLockNetSource.updateLock(clientId, id, token, lock)
                .compose(AppTransformers.setSingleSchedulers())
                .compose(AppTransformers.consumeSingleError())
                .subscribe(this::onSuccess, this::onError);
    }

    public void unlockConcurrency() {
        unlockConcurrency(
                concurrencyLockData.getClientId(),
                concurrencyLockData.getId(),
                concurrencyLockData.getToken(),
                concurrencyLockData.getLock()
        );
    }

    private void unlockConcurrency(String clientId,
                                    String id,
                                    String token,
                                    String lock) {
        // Unlock shares onSuccess with update, so an unlock response that carries an
        // updateResponse also overwrites the stored id, token and lock.
        concurrencyLockNetSource.unlock(clientId, id, token, lock)
                .compose(AppTransformers.setSingleSchedulers())
                .compose(AppTransformers.consumeSingleError())
                .subscribe(this::onSuccess, this::onError);

    }

    /**
     * Nothing is stored when the body or its updateResponse is null. The earlier values then stay
     * in place for the next request.
     */
    private void onSuccess(final UpdateLock lock) {
        Optional.ofNullable(lock).map(UpdateLock::getUpdateResponse)
                .always(() -> AxisLogger.instance().d("ConcurrencyLockRepository", "success"))
                .executeIfPresent(response -> {
                    concurrencyLockData.setId(response.getId());
                    concurrencyLockData.setToken(response.getSequenceToken());
                    concurrencyLockData.setLock(response.getEncryptedLock());
                });
    }

    private void onError(final Throwable e) {
        AxisLogger.instance().e("ConcurrencyLockRepository", e.getMessage());
    }

}
