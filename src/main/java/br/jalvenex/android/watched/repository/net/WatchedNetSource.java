/*
 * Turns ProfileApi calls on the watch history and bookmarks into Observables and one Completable.
 * Each response is passed through the same unWrapResponseWithErrorOnStream transformer before the
 * caller sees it.
 */
package br.jalvenex.android.watched.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.ProfileApi;
import axis.android.sdk.service.model.ItemList;

import rx.Completable;
import rx.Observable;

/**
 * Wraps the ProfileApi calls for the profile's watch history and its list ("my list" is the
 * profile's bookmarks).
 */
public class WatchedNetSource {
    private final ProfileApi profileApi;

    public WatchedNetSource(ApiHandler apiHandler) {
        // The service is built once per instance and shared by every method.
        profileApi = apiHandler.createService(ProfileApi.class);
    }

    /**
     * The first page at the server's page size.
     */
    public Observable<ItemList> getWatchedList() {
        return getPaginatedWatchList(null, null);
    }

    public Observable<ItemList> getPaginatedWatchList(Integer page, Integer pageSize) {
        // A null page and page size leave paging to the server; every other argument is passed as
        // null.
        return profileApi.getWatchedList(page, pageSize, null, null, null, null, null, null, null, null, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    public Observable<Void> clearHistory() {
        return profileApi.clearWatchedHistory()
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    public Observable<Void> removeWatchedItem(String itemId) {
        return profileApi.deleteItemWatched(itemId)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    public Observable<Void> addToMyList(String itemId) {
        // mapToVoid gives this call the Observable<Void> type that the method returns, matching
        // the other my-list calls.
        return profileApi.bookmarkItem(itemId, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream())
                .compose(AppTransformers.mapToVoid());
    }

    public Observable<Void> removeFromMyList(String itemId) {
        return profileApi.deleteItemBookmark(itemId, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    /**
     * The status is the playback position in seconds that the server keeps for the item.
     */
    public Completable setWatchedItemStatus(String itemId, int status) {
        // toCompletable keeps only completion or error and drops any value.
        return profileApi.setItemWatchedStatus(itemId, status, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream())
                .toCompletable();
    }
}
