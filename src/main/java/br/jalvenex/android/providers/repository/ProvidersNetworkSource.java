/*
 * Fetches the provider list through a JalvenexProvidersApi service created from the Retrofit
 * instance injected under the name TOOLBOX_CLIENT_RETROFIT.
 */
package br.jalvenex.android.providers.repository;

import br.jalvenex.android.providers.model.Provider;
import br.jalvenex.android.providers.repository.net.JalvenexProvidersApi;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;

public class ProvidersNetworkSource {
    private final JalvenexProvidersApi providersRestService;

    @Inject
    public ProvidersNetworkSource(@Named("TOOLBOX_CLIENT_RETROFIT") Retrofit retrofit) {
        providersRestService = retrofit.create(JalvenexProvidersApi.class);
    }

    public Observable<List<Provider>> get() {
        // Each Retrofit Response is mapped to its body without a status check, and Retrofit
        // returns a null body for a non-success response.
        return providersRestService.getProviders().map(Response::body);

    }
}
