/*
 * Fetches one content item's detail from the content API. Request arguments are filled from an
 * ItemParams, and the HTTP response is unwrapped so that a failed call arrives as an error on the
 * returned stream rather than as a value.
 */
package br.jalvenex.android.content.repository.net;

import android.support.annotation.NonNull;

import axis.android.sdk.client.base.network.ApiConstants;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.util.EnumUtils;
import axis.android.sdk.service.api.ContentApi;
import axis.android.sdk.service.model.ItemDetail;

import rx.Observable;

public class ItemActionsNetSource {
    private ContentApi contentApi;
    private final String defaultDeviceType;

    public ItemActionsNetSource(ApiHandler apiHandler, String defaultDeviceType) {
        contentApi = apiHandler.createService(ContentApi.class);
        this.defaultDeviceType = defaultDeviceType;
    }

    public Observable<ItemDetail> getItem(@NonNull ItemParams itemParams, String includes) {
        // Enum fields are sent as strings. When the params carry no device, the device type given
        // to the constructor is used instead. A fixed feature-flag constant is always sent, and
        // the final argument is always null.
        return contentApi.getItem(itemParams.id, itemParams.maxRating,
                EnumUtils.enumToString(itemParams.expandType),
                EnumUtils.enumToString(itemParams.selectSeason), itemParams.useCustomId,
                (itemParams.device != null ? itemParams.device : defaultDeviceType), includes,
                itemParams.segments, ApiConstants.FEATURE_FLAG_IDP, null)
                .compose(AppTransformers.<ItemDetail>unWrapResponseWithErrorOnStream());
    }

}
