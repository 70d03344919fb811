/*
 * Pass-through repository over WatchedNetSource for watch history and list changes. Only the full
 * watched list is narrowed to a Single.
 */
package br.jalvenex.android.watched.repository;

import axis.android.sdk.service.model.ItemList;

import br.jalvenex.android.watched.repository.net.WatchedNetSource;

import rx.Completable;
import rx.Observable;
import rx.Single;

public class WatchedRepository {
    private final WatchedNetSource watchedNetSource;

    public WatchedRepository(WatchedNetSource watchedNetSource) {
        this.watchedNetSource = watchedNetSource;
    }

    public Single<ItemList> getWatchedList() {
        // toSingle fails if the net source completes with no item or emits more than one, so a
        // successful call always yields exactly one list.
        return watchedNetSource.getWatchedList().toSingle();
    }

    /**
     * page and pageLimit reach the net source unchanged, with no bounds checked here.
     */
    public Observable<ItemList> getPaginatedWatchList(int page, int pageLimit) {
        return watchedNetSource.getPaginatedWatchList(page, pageLimit);
    }

    public Observable<Void> clearHistory() {
        return watchedNetSource.clearHistory();
    }

    public Observable<Void> removeWatchedItem(String itemId) {
        return watchedNetSource.removeWatchedItem(itemId);
    }

    public Observable<Void> addToMyList(String itemId) {
        return watchedNetSource.addToMyList(itemId);
    }

    public Observable<Void> removeFromMyList(String itemId) {
        return watchedNetSource.removeFromMyList(itemId);
    }

    public Completable setWatchedItemStatus(String itemId, int status) {
        // A Completable reports only success or failure and carries no response body.
        return watchedNetSource.setWatchedItemStatus(itemId, status);
    }
}
