/*
 * Builds a ProfileApi from the ApiHandler to fetch the profile's ordered list and its resumable
 * items as Rx streams, passing null for every optional argument.
 */
package br.jalvenex.android.profile.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.api.ProfileApi;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.MyOrderedList;

import rx.Observable;

public class ProfileMyListNetworkSource {

    private final ProfileApi profileApi;

    public ProfileMyListNetworkSource(ApiHandler apiHandler) {
        profileApi = apiHandler.createService(ProfileApi.class);
    }

    public Observable<Optional<MyOrderedList>> getProfileMyOrderedList() {
        // The safe unwrap transformer gives Optional<MyOrderedList>, unlike the plain unwrap in
        // getResumableList, which emits the ItemList itself.
        return profileApi.getProfileMyOrderedList(null, null)
                .compose(AppTransformers.unWrapResponseSafeWithErrorOnStream());
    }

    public Observable<ItemList> getResumableList() {
        return profileApi.getResumableList(null, null, null, null, null,
                null, null, null, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }
}
