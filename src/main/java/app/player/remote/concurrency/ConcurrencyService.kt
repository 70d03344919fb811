/*
 * Declares the concurrency calls, whose full URL the caller builds; update and unlock both send
 * the client id and the three lock values as underscore-prefixed query parameters.
 */
package app.player.remote.concurrency

import br.com.jalvenex.data.player.concurrency.model.ConcurrencyLock
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

internal interface ConcurrencyService {

    @GET
    suspend fun updateConcurrencySchedule(
        @Url url: String,
        @Query("_clientId") clientId: String,
        @Query("_id") id: String,
        @Query("_sequenceToken") sequenceToken: String,
        @Query("_encryptedLock") encryptedLock: String,
    ): ConcurrencyLock

    /**
     * Returns Unit, so no reply body is converted into a model.
     */
    @GET
    suspend fun unlock(
        @Url url: String,
        @Query("_clientId") clientId: String,
        @Query("_id") id: String,
        @Query("_sequenceToken") sequenceToken: String,
        @Query("_encryptedLock") encryptedLock: String,
    )
}
