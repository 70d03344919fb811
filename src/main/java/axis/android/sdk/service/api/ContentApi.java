package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.service.model.Plan;
import axis.android.sdk.service.model.SearchResults;

import java.util.List;

import org.joda.time.LocalDate;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every method returns an Observable of the raw Response. An HTTP error status therefore arrives
 * through onNext, with isSuccessful() false and a null body(). onError carries only network, I/O
 * and conversion failures, so callers must check the status before reading the body.
 */
public interface ContentApi {
    /**
     * Get Item
     *
     * @param id EPG id or catalogue id or universal id
     * @param maxRating Maximum access rating
     * @param expand Expand item to include sub-items
     * @param selectSeason Season to perform expansion on
     * @param useCustomId Custom EPG id transliteration
     * @param device Requesting device
     * @param sub ISO 3166-1 region override for segmentation
     * @param segments Segment array
     * @param ff Feature flags
     * @param lang ISO 639-1 language override
     */
    @GET("items/{id}")
    Observable<Response<ItemDetail>> getItem(
            @Path("id") String id,
            @Query("max_rating") String maxRating,
            @Query("expand") String expand,
            @Query("select_season") String selectSeason,
            @Query("use_custom_id") Boolean useCustomId,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams ff,
            @Query("lang") String lang
    );

    /**
     * Get item children list
     * <p>
     * Obtain an item&#39;s children items and pagination data based on the requested params.
     *
     * @param id         EPG id or catalogue id or universalId
     * @param page       Page No
     * @param pageSize   number of items per page
     * @param maxRating  Maximum access rating
     * @param order      Order direction
     * @param device     Requesting device
     * @param sub        ISO 3166-1 region override for segmentation
     * @param segments   Segment array
     * @param ff         Feature flags
     * @param lang       ISO 639-1 language override
     */
    @GET("items/{id}/children")
    Observable<Response<ItemList>> getItemChildrenList(
            @Path("id") String id,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("max_rating") String maxRating,
            @Query("order") String order,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams ff,
            @Query("lang") String lang
    );

    /**
     * Get Item Recommended List
     * <p>
     * Obtain an item&#39;s recommended items and pagination data based on the requested params.
     *
     * @param id         EPG id or catalogue id or universalId
     * @param page       Page No
     * @param pageSize   number of items per page
     * @param maxRating  Maximum access rating
     * @param device     Requesting device
     * @param sub        ISO 3166-1 region override for segmentation
     * @param segments   Segment array
     * @param ff         Feature flags
     * @param lang       ISO 639-1 language override
     */
    @GET("items/{id}/related")
    Observable<Response<ItemList>> getItemRecommendedList(
            @Path("id") String id,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("max_rating") String maxRating,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams ff,
            @Query("lang") String lang
    );

    /**
     * Get list
     * <p>
     * Obtain a list&#39;s items and pagination data based on the requested params.
     *
     * @param id          List id or universalId
     * @param page        Page No
     * @param pageSize    number of items per page
     * @param maxRating   Maximum access rating
     * @param order       Order direction
     * @param orderBy     Field to sort by
     * @param param       Ordered Param
     * @param itemType    Filter type(s) in list
     * @param device      Requesting device
     * @param sub         ISO 3166-1 region override for segmentation
     * @param segments   Segment array
     * @param ff          Feature flags
     * @param lang        ISO 639-1 language override
     */
    @GET("lists/{id}")
    Observable<Response<ItemList>> getList(
            @Path("id") String id,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("max_rating") String maxRating,
            @Query("order") String order,
            @Query("order_by") String orderBy,
            @Query("param") String param,
            @Query("item_type") String itemType,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams ff,
            @Query("lang") String lang
    );

    /**
     * Get Lists
     *
     * Get multiple lists by List IDs.
     *
     * @param ids List ids
     * @param pageSize Number of enclosed items per list
     * @param maxRating Maximum access rating
     * @param order Order direction
     * @param orderBy Field to sort by
     * @param itemType Filter type(s) in list
     * @param device Requesting device
     * @param sub ISO 3166-1 region override for segmentation
     * @param segments Segment array
     * @param ff Feature flags
     * @param lang ISO 639-1 language override
     */
    @GET("lists")
    Observable<Response<List<ItemList>>> getLists(
            @Query("ids") CollectionFormats.CSVParams ids,
            @Query("page_size") Integer pageSize,
            @Query("max_rating") String maxRating,
            @Query("order") String order,
            @Query("order_by") String orderBy,
            @Query("item_type") String itemType,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams ff,
            @Query("lang") String lang
    );

    /**
     * Get Plan
     *
     * Obtain a plan by ID
     *
     * @param id Plan ID
     * @param device Requesting device
     * @param sub ISO 3166-1 region override for segmentation
     * @param segments Segment array
     * @param ff Feature flags
     * @param lang ISO 639-1 language override
     */
    @GET("plans/{id}")
    Observable<Response<Plan>> getPlan(
            @Path("id") String id,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams ff,
            @Query("lang") String lang
    );

    /**
     * Returns the media files for one item as a bare list of MediaFile. Query names are sent
     * exactly as written. This is the only method whose device identifier key is camel case
     * deviceId, while the others use snake case such as page_size, so renaming it changes the
     * request. delivery is a comma-list parameter, while resolution is a single string. Either one
     * left null is dropped from the URL, as is every other null argument. Like the rest of this
     * interface, it declares no auth headers.
     */
    @GET("items/{id}/videos")
    Observable<Response<List<MediaFile>>> getPublicItemMediaFiles(
            @Path("id") String id,
            @Query("delivery") CollectionFormats.CSVParams delivery,
            @Query("resolution") String resolution,
            @Query("device") String device,
            @Query("deviceId") String deviceId,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams ff,
            @Query("lang") String lang
    );

    /**
     * Get Schedules
     *
     * Obtain a list of electronic programme guide (EPG) schedule objects
     *
     * @param channels EPG Channel array
     * @param date Starting date
     * @param hour Starting hour of day
     * @param duration Duration of paging window
     * @param intersect Whether to request only channels which intersect page
     * @param device Requesting device
     * @param sub ISO 3166-1 region override for segmentation
     * @param segments Segment array
     * @param ff Feature flags
     * @param lang ISO 639-1 language override
     */
    @GET("schedules")
    Observable<Response<List<Object>>> getSchedules(
            @Query("channels") CollectionFormats.CSVParams channels,
            @Query("date") LocalDate date,
            @Query("hour") Integer hour,
            @Query("duration") Integer duration,
            @Query("intersect") Boolean intersect,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams ff,
            @Query("lang") String lang
    );

    /**
     * Search Results List
     *
     * Obtain a list of search results based on the requested params
     *
     * @param term                       Search term
     * @param include                    Item Types to search
     * @param group                      Enable grouping
     * @param maxResults                 Maximum number of results
     * @param maxRating                  Maximum access rating
     * @param device                     Requesting device
     * @param sub                        ISO 3166-1 region override for segmentation
     * @param segments                   Segment array
     * @param ff                         Feature flags
     * @param lang                       ISO 639-1 language override
     */
    @GET("search")
    Observable<Response<SearchResults>> search(
            @Query("term") String term,
            @Query("include") CollectionFormats.CSVParams include,
            @Query("group") Boolean group,
            @Query("max_results") Integer maxResults,
            @Query("max_rating") String maxRating,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams ff,
            @Query("lang") String lang
    );
}
