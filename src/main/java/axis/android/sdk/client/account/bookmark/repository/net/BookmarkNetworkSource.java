/*
 * Issues bookmark requests through a ProfileApi that is built once from the ApiHandler. Each
 * request is composed with the same AppTransformers transformer, which turns the API's emission
 * into the plain model type the method returns.
 */
package axis.android.sdk.client.account.bookmark.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.ProfileApi;
import axis.android.sdk.service.model.ItemList;

import rx.Observable;

public class BookmarkNetworkSource {

    private final ProfileApi profileApi;

    public BookmarkNetworkSource(ApiHandler apiHandler) {
        profileApi = apiHandler.createService(ProfileApi.class);
    }

    /**
     * All ten arguments are null, so every optional parameter of the bookmark list request is left
     * unset.
     */
    public Observable<ItemList> getList() {
        return profileApi
                .getBookmarkList(null, null, null, null, null, null, null, null,
                        null, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    /**
     * Only the first two positional arguments are filled, with offset and limit. The remaining
     * eight stay null, as in getList.
     */
    public Observable<ItemList> getPaginatedList(int offset, int limit) {
        return profileApi
                .getBookmarkList(offset, limit, null, null, null, null, null,
                        null, null, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    /**
     * The transformer produces Observable<Void>, so subscribers learn only whether the call
     * completed or failed.
     */
    public Observable<Void> clearBookmarks() {
        return profileApi
                .clearBookmarks()
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }
}
