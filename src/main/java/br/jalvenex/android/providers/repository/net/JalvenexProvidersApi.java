/*
 * Retrofit endpoint for the provider list, emitted inside the raw Response so callers must check
 * the status themselves.
 */
package br.jalvenex.android.providers.repository.net;

import br.jalvenex.android.providers.model.Provider;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

public interface JalvenexProvidersApi {
    @GET("mso.json")
    Observable<Response<List<Provider>>> getProviders();
}
