/*
 * Builds a page request from PageParams and sends it to the page endpoint of the AppApi service,
 * which is created once in the constructor. The response is then unwrapped into a stream of
 * Optional pages.
 */
package br.jalvenex.android.page.repository.net;

import axis.android.sdk.client.base.network.ApiConstants;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.page.PageParams;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.api.AppApi;
import axis.android.sdk.service.model.Page;

import rx.Observable;

public class PageNetSource {
    private final AppApi appApi;
    /**
     * Device type sent whenever the params leave keyDeviceType null.
     */
    private final String defaultDeviceType;

    public PageNetSource(ApiHandler apiHandler, String defaultDeviceType) {
        this.appApi = apiHandler.createService(AppApi.class);
        this.defaultDeviceType = defaultDeviceType;
    }

    public Observable<Optional<Page>> getPage(PageParams pageParams, String profileId) {
        // Every call also sends the IDP feature flag and a trailing null argument. The compose
        // step turns a failed response into an error on the stream, so callers handle failures in
        // onError.
        return appApi.getPage(
                pageParams.path,
                pageParams.listPageSize,
                pageParams.listPageSize,
                pageParams.maxListPrefetch,
                pageParams.itemDetailExpand,
                pageParams.itemDetailSelectSeason,
                pageParams.textEntryFormat,
                pageParams.maxRating,
                pageParams.keyDeviceType != null ? pageParams.keyDeviceType : defaultDeviceType,
                profileId,
                pageParams.segments,
                ApiConstants.FEATURE_FLAG_IDP,
                null
        ).compose(AppTransformers.unWrapResponseSafeWithErrorOnStream());
    }
}
