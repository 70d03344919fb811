/*
 * Supplies the latest provider list. Each request goes to the network source, and every list it
 * emits is also passed to the cached source's updateAll.
 */
package br.jalvenex.android.providers.repository;

import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.android.providers.model.Provider;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ProvidersRepository {

    private final ProvidersNetworkSource networkSource;
    private final ProvidersCachedSource cachedSource;

    @Inject
    public ProvidersRepository(ProvidersNetworkSource networkSource,
                               ProvidersCachedSource cachedSource) {
        this.networkSource = networkSource;
        this.cachedSource = cachedSource;
    }

    public Observable<List<Provider>> getLatestProviders() {
        return fetchFromNetwork();
    }

    private Observable<List<Provider>> fetchFromNetwork() {
        AxisLogger.instance().d("providers", "using network");

        Observable<List<Provider>> observable = networkSource.get();
        // doOnNext hands each emitted list to cachedSource.updateAll as a side effect and passes
        // the same list on to subscribers unchanged.
        return observable.doOnNext(cachedSource::updateAll);
    }
}
