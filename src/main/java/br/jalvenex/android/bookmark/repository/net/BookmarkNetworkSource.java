/*
 * Wraps the profile service's bookmark endpoints as Rx streams, creating the service once in the
 * constructor from the given ApiHandler. Both calls pass null as the second argument and pipe the
 * response through AppTransformers.unWrapResponseWithErrorOnStream before it reaches subscribers.
 */
package br.jalvenex.android.bookmark.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.ProfileApi;
import axis.android.sdk.service.model.Bookmark;

import rx.Completable;
import rx.Observable;

public class BookmarkNetworkSource {
    private final ProfileApi profileApi;

    public BookmarkNetworkSource(ApiHandler apiHandler) {
        profileApi = apiHandler.createService(ProfileApi.class);
    }

    public Observable<Bookmark> bookmarkItem(String itemId) {
        return profileApi.bookmarkItem(itemId, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    /**
     * The unwrapped bookmark body is discarded, so callers see only completion or an error.
     */
    public Completable deleteBookmark(String itemId) {
        return profileApi.deleteItemBookmark(itemId, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream())
                .toCompletable();
    }

}
