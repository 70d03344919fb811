/*
 * Domain-level access to the provider list. getProviders delegates to ProvidersRepository, which
 * fetches the list from the network and hands each result to the cache.
 */
package br.jalvenex.android.providers;

import br.jalvenex.android.providers.model.Provider;
import br.jalvenex.android.providers.repository.ProvidersRepository;

import java.util.List;

import rx.Observable;

public class ProviderDomainService {

    private final ProvidersRepository providersRepository;

    public ProviderDomainService(ProvidersRepository providersRepository) {
        this.providersRepository = providersRepository;
    }

    public Observable<List<Provider>> getProviders() {
        return providersRepository.getLatestProviders();
    }
}
