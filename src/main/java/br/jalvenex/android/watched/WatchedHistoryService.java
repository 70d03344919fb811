/*
 * Facade for watch history and the user's list. Every call goes to WatchedRepository unchanged,
 * except the full watched list, which comes back as a Single and is turned into an Observable
 * again.
 */
package br.jalvenex.android.watched;

import axis.android.sdk.service.model.ItemList;

import br.jalvenex.android.watched.repository.WatchedRepository;

import rx.Completable;
import rx.Observable;

public class WatchedHistoryService {
    private final WatchedRepository watchedRepository;

    public WatchedHistoryService(WatchedRepository watchedRepository) {
        this.watchedRepository = watchedRepository;
    }

    public Observable<Void> removeItem(String itemId) {
        return watchedRepository.removeWatchedItem(itemId);
    }

    /**
     * Clears the whole history in one call; use removeItem to drop a single entry.
     */
    public Observable<Void> removeAll() {

        return watchedRepository.clearHistory();
    }

    public Observable<Void> addToList(String itemId) {
        return watchedRepository.addToMyList(itemId);
    }

    public Observable<ItemList> getWatchedList() {
        // The repository's Single needs exactly one list from the net source, and converting it
        // back gives every list read the same Observable type.
        return watchedRepository.getWatchedList().toObservable();
    }

    public Observable<ItemList> getPaginatedWatchList(int page, int pageSize) {
        return watchedRepository.getPaginatedWatchList(page, pageSize);
    }

    public Observable<Void> removeFromList(String itemId) {
        return watchedRepository.removeFromMyList(itemId);
    }

    /**
     * The status int is passed through without any range check here.
     */
    public Completable setWatchedItemStatus(String itemId, int status) {
        return watchedRepository.setWatchedItemStatus(itemId, status);
    }
}
