/*
 * Builds SearchParams from a term, result limit, profile and optional segments, then calls the
 * content search API. The response is unwrapped with errors emitted on the stream. This method
 * never sets params.device, so the device type given to the constructor is the one sent on each
 * search.
 */
package br.jalvenex.android.search.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.api.ContentApi;
import axis.android.sdk.service.model.SearchResults;

import br.jalvenex.android.search.model.SearchParams;

import java.util.List;

import rx.Observable;

public class SearchNetSource {
    private final ContentApi contentApi;
    private final String defaultDeviceType;

    public SearchNetSource(ApiHandler apiHandler, String deviceType) {
        this.contentApi = apiHandler.createService(ContentApi.class);
        this.defaultDeviceType = deviceType;
    }

    public Observable<SearchResults> getSearchResults(String searchTerm, int maxResults, String profileId) {
        return getSearchResults(searchTerm, maxResults, profileId, null);
    }

    public Observable<SearchResults> getSearchResults(String searchTerm, int maxResults, String profileId,
                                                      List<String> segments) {
        SearchParams params = new SearchParams(searchTerm);
        params.group = true;
        params.maxResults = maxResults;
        // Null and empty lists both leave segments null; a list such as ["kids","free"] becomes a
        // single CSVParams value.
        if (segments != null && !segments.isEmpty()) {
            params.segments = new CollectionFormats.CSVParams(segments);
        }

        // The last argument is always null, and featured flags keep the SearchParams default.
        return contentApi.search(params.term, params.include, params.group, params.maxResults,
                params.maxRating, params.device != null ? params.device : defaultDeviceType, profileId,
                params.segments, params.featuredFlags, null)
                .compose(AppTransformers.<SearchResults>unWrapResponseWithErrorOnStream());
    }
}
