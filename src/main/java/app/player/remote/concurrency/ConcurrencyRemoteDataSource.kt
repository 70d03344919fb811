/*
 * Refreshes and releases a concurrency lock: fetching sends the current lock values to the update
 * endpoint and rebuilds ConcurrencyData from the reply, while updating sends them to the unlock
 * endpoint.
 */
package app.player.remote.concurrency

import app.concurrency.ConcurrencyRemoteSource
import br.com.jalvenex.data.player.concurrency.ConcurrencyData

internal class ConcurrencyRemoteDataSource(
    private val concurrencyService: ConcurrencyService
) : ConcurrencyRemoteSource {

    override suspend fun updateConcurrency(data: ConcurrencyData, clientId: String) {
        // Retrofit appends the client id and lock values after the fixed form and schema
        // parameters.
        concurrencyService.unlock(
            data.concurrencyServiceUrl + "/web/Concurrency/unlock?form=json&schema=1.0",
            clientId, data.lockId, data.lockSequenceToken, data.lock
        )
    }

    override suspend fun fetchConcurrency(data: ConcurrencyData, clientId: String): ConcurrencyData {
        val concurrencyResponse = concurrencyService.updateConcurrencySchedule(
            data.concurrencyServiceUrl + "/web/Concurrency/update?form=json&schema=1.0",
            clientId, data.lockId, data.lockSequenceToken, data.lock
        )
        val concurrencyData = concurrencyResponse.updateResponse

        // Lock settings come from the input; id, token and encrypted lock come from the reply, and
        // any missing one throws.
        return ConcurrencyData(
            data.concurrencyInstance,
            data.updateLockInterval,
            data.concurrencyServiceUrl,
            concurrencyData.id!!,
            concurrencyData.sequenceToken!!,
            concurrencyData.encryptedLock!!
        )
    }
}
