/*
 * Gives callers the profile's ordered my-list and its resumable items by passing each request
 * straight to ProfileMyListRepository. The ordered list arrives wrapped in Optional, while the
 * resumable list is emitted directly.
 */
package br.jalvenex.android.profile;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.MyOrderedList;

import br.jalvenex.android.profile.repository.ProfileMyListRepository;

import rx.Observable;

public class ProfileMyListService {
    private final ProfileMyListRepository myListRepository;

    public ProfileMyListService(ProfileMyListRepository myListRepository) {
        this.myListRepository = myListRepository;
    }

    public Observable<Optional<MyOrderedList>> getProfileMyOrderedList() {
        return myListRepository.getProfileMyOrderedList();
    }

    public Observable<ItemList> getResumableList() {
        return myListRepository.getResumableList();
    }
}
