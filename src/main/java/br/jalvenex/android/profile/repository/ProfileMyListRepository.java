/*
 * Forwards requests to ProfileMyListNetworkSource and exposes the profile's ordered list and
 * resumable list as RxJava Observables, with no caching or mapping of its own.
 */
package br.jalvenex.android.profile.repository;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.MyOrderedList;

import br.jalvenex.android.profile.repository.net.ProfileMyListNetworkSource;

import rx.Observable;

public class ProfileMyListRepository {
    private final ProfileMyListNetworkSource profileMyListNetworkSource;

    public ProfileMyListRepository(ProfileMyListNetworkSource profileMyListNetworkSource) {
        this.profileMyListNetworkSource = profileMyListNetworkSource;
    }

    /**
     * The Optional wrapper comes straight from the network source; empty results are neither
     * unwrapped nor filtered here.
     */
    public rx.Observable<Optional<MyOrderedList>> getProfileMyOrderedList() {
        return profileMyListNetworkSource.getProfileMyOrderedList();
    }

    public Observable<ItemList> getResumableList() {
        return profileMyListNetworkSource.getResumableList();
    }
}
