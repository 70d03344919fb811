/*
 * Declares two Retrofit GET calls, config and page, each returning an RxJava Observable of the
 * whole Response, so callers can read the status code and headers as well as the body. Every
 * argument becomes a query parameter, and Retrofit leaves out any parameter whose argument is
 * null, so unwanted options may be passed as null. CSVParams arguments go out as one comma-joined
 * value, for example platform=a,b.
 */
package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.Page;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AppApi {
    /**
     * The app config: navigation, sitemap, classifications, profile images and general settings.
     */
    @GET("config")
    Observable<Response<AppConfig>> getAppConfig(
            @Query("platform") CollectionFormats.CSVParams platform,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("include") CollectionFormats.CSVParams include,
            @Query("ff") CollectionFormats.CSVParams ff,
            @Query("lang") String lang
    );

    /**
     * The page at a path, with its entries and their lists or item filled in.
     */
    @GET("page")
    Observable<Response<Page>> getPage(
            @Query("path") String path,
            @Query("list_page_size") Integer listPageSize,
            @Query("list_page_size_large") Integer listPageSizeLarge,
            @Query("max_list_prefetch") Integer maxListPrefetch,
            @Query("item_detail_expand") String itemDetailExpand,
            @Query("item_detail_select_season") String itemDetailSelectSeason,
            @Query("text_entry_format") String textEntryFormat,
            @Query("max_rating") String maxRating,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams ff,
            @Query("lang") String lang
    );
}
