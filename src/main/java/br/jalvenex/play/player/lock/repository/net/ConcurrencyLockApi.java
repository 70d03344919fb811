/*
 * Retrofit declarations for the two lock calls. Both are GET requests with fixed
 * form=json&schema=1.0 parameters, plus the four lock values as query parameters; Retrofit leaves
 * out any parameter whose argument is null.
 */
package br.jalvenex.play.player.lock.repository.net;

import br.jalvenex.play.player.lock.data.UpdateLock;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface ConcurrencyLockApi {

    @GET("update?form=json&schema=1.0")
    Single<Response<UpdateLock>> updateLock(@Query("_clientId") String clientId, @Query("_id") String id,
                                            @Query("_sequenceToken") String sequenceToken, @Query("_encryptedLock") String encryptedLock);

    @GET("unlock?form=json&schema=1.0")
    Single<Response<UpdateLock>> unlock(@Query("_clientId") String clientId, @Query("_id") String id,
                                            @Query("_sequenceToken") String sequenceToken, @Query("_encryptedLock") String encryptedLock);

}
