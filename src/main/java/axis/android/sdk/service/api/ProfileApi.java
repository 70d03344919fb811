package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.Bookmark;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.MyOrderedList;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.UserRating;
import axis.android.sdk.service.model.Watched;

import java.util.Map;

import org.joda.time.DateTime;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ProfileApi {

    /**
     * Bookmark Item
     * <p>
     * Bookmark an item
     *
     * @param itemId             EPG id or catalogue id
     * @param lang           ISO 639-1 language override
     */
    @Headers({"type: profileAuth", "scope: Catalog"})
    @PUT("account/profile/bookmarks/{itemId}")
    Observable<Response<Bookmark>> bookmarkItem(
            @Path("itemId") String itemId,
            @Query("lang") String lang
    );

    /**
     * Clear all bookmarks
     */
    @DELETE("account/profile/bookmarks/list")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<Void>> clearBookmarks();

    /**
     * Clear watched history
     */
    @DELETE("account/profile/watched/list")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<Void>> clearWatchedHistory();

    /**
     * Delete item bookmark
     * <p>
     * Delete an item&#39;s bookmark
     *
     * @param itemId EPG id or catalogue id
     * @param lang   ISO 639-1 language override
     */
    @DELETE("account/profile/bookmarks/{itemId}")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<Void>> deleteItemBookmark(
            @Path("itemId") String itemId,
            @Query("lang") String lang
    );

    /**
     * Delete item watched status
     * <p>
     * Delete an item&#39;s watched status
     *
     * @param itemId EPG id or catalogue id
     */
    @DELETE("account/profile/watched/{itemId}")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<Void>> deleteItemWatched(
            @Path("itemId") String itemId
    );

    /**
     * Delete watched statuses
     * <p>
     * Delete specified watched statuses by item ID.
     *
     * @param itemIds            EPG id or catalogue id
     * @param lang               ISO 639-1 language override
     */
    @DELETE("account/profile/watched")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<Void>> deleteWatched(
            @Query("item_ids") CollectionFormats.CSVParams itemIds,
            @Query("lang") String lang
    );

    /**
     * Get bookmarked items
     * <p>
     * Get all bookmarked items
     *
     * @param page       Page No
     * @param pageSize   number of items per page
     * @param order      Order direction
     * @param orderBy    Field to sort by
     * @param itemType   Filter type(s) in list
     * @param device     Requesting device
     * @param sub        ISO 3166-1 region override for segmentation
     * @param segments   Segment array
     * @param ff         Feature flags
     * @param lang       ISO 639-1 language override
     */
    @GET("account/profile/bookmarks/list")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<ItemList>> getBookmarkList(
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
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
     * Get all bookmarked item IDs
     * <p>
     * Obtain an object of bookmark item IDs to timestamps
     *
     * @param lang               ISO 639-1 language override
     */
    @GET("account/profile/bookmarks")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<Map<String, DateTime>>> getBookmarks(
            @Query("lang") String lang
    );

    /**
     * Get continue watching items
     * <p>
     * Get a list of continue watching items based on the requested params
     *
     * @param showItemType Optional item type of the items in the list
     * @param include      EPG Include Array
     * @param page         Page No
     * @param pageSize     number of items per page
     * @param maxRating    Maximum access rating
     * @param device       Requesting device
     * @param sub          ISO 3166-1 region override for segmentation
     * @param segments     Segment array
     * @param ff           Feature flags
     * @param lang         ISO 639-1 language override
     */
    @GET("account/profile/continue-watching/list")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<ItemList>> getContinueWatchingList(
            @Query("show_item_type") String showItemType,
            @Query("include") CollectionFormats.CSVParams include,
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
     * Get item bookmark
     * <p>
     * Get an item bookmark
     *
     * @param itemId             EPG id or catalogue id
     * @param lang               ISO 639-1 language override
     */
    @GET("account/profile/bookmarks/{itemId}")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<Bookmark>> getItemBookmark(
            @Path("itemId") String itemId,
            @Query("lang") String lang
    );

    /**
     * Get item rating
     * <p>
     * Get a user&#39;s rating for an item
     *
     * @param itemId EPG id or catalogue id
     * @param lang               ISO 639-1 language override
     */
    @GET("account/profile/ratings/{itemId}")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<UserRating>> getItemRating(
            @Path("itemId") String itemId,
            @Query("lang") String lang
    );

    /**
     * Get item watched status
     * <p>
     * Get an item's watched status
     *
     * @param itemId             EPG id or catalogue id
     * @param lang               ISO 639-1 language override
     */
    @GET("account/profile/watched/{itemId}")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<Watched>> getItemWatchedStatus(
            @Path("itemId") String itemId,
            @Query("lang") String lang
    );

    /**
     * Get Next PlaybackItem
     *
     * Obtain the next playback item for an episode
     *
     * @param itemId       EPG id or catalogue id
     * @param maxRating  Maximum access rating
     * @param expand     Expand item to include sub-items
     * @param device     Requesting device
     * @param sub        ISO 3166-1 region override for segmentation
     * @param segments   Segment array
     * @param ff         Feature flags
     * @param lang       ISO 639-1 language override
     */
    @GET("account/profile/items/{itemId}/next")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<Object>> getNextPlaybackItem(
            @Path("itemId") String itemId,
            @Query("max_rating") String maxRating,
            @Query("expand") String expand,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams ff,
            @Query("lang") String lang
    );

    /**
     * Get samsung-preview-personal JSON
     */
    @GET("samsung-preview-personal")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<Object>> getPreviewPersonalJson();

    /**
     * Get profile
     * <p>
     * Obtain a profile&#39;s data
     *
     * @param lang               ISO 639-1 language override
     */
    @GET("account/profile")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<ProfileDetail>> getProfile(
            @Query("lang") String lang
    );

    /**
     * Get my list
     * <p>
     * Obtain the items for my list
     *
     * @param order      Order direction
     * @param orderBy    Field to sort by
     * @param ff         Feature flags
     */
    @GET("account/profile/my-list")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<Object>> getProfileMyList(
            @Query("order") String order,
            @Query("order_by") String orderBy,
            @Query("ff") CollectionFormats.CSVParams ff
    );

    /**
     * Get my ordered list
     * <p>
     * Obtain the items for my ordered list
     *
     * @param order      Order direction
     * @param ff         Feature flags
     */
    @GET("account/profile/my-ordered-list")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<MyOrderedList>> getProfileMyOrderedList(
            @Query("order") String order,
            @Query("ff") CollectionFormats.CSVParams ff
    );

    /**
     * Get user ratings
     * <p>
     * Obtain the user&#39;s ratings for items in a map of IDs to ratings
     *
     * @param lang               ISO 639-1 language override
     */
    @GET("account/profile/ratings")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<Map<String, Integer>>> getRatings(
            @Query("lang") String lang
    );

    /**
     * Get ratings list
     * <p>
     * Obtain a list of user ratings based on the requested params
     *
     * @param page       Page No
     * @param pageSize   number of items per page
     * @param order      Order direction
     * @param orderBy    Field to sort by
     * @param itemType   Filter type(s) in list
     * @param device     Requesting device
     * @param sub        ISO 3166-1 region override for segmentation
     * @param segments   Segment array
     * @param ff         Feature flags
     * @param lang       ISO 639-1 language override
     */
    @GET("account/profile/ratings/list")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<ItemList>> getRatingsList(
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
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
     * Get recommendations
     * <p>
     * Obtain recommended items for a user based on the requested params
     *
     * @param count    Recommended items box count
     * @param baseSize Item count used to generate recommendations
     * @param device   Requesting device
     * @param segments Segment array
     */
    @GET("account/profile/my-recommendations")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<ItemList>> getRecommendations(
            @Query("count") Integer count,
            @Query("base_size") Integer baseSize,
            @Query("device") String device,
            @Query("segments") CollectionFormats.CSVParams segments
    );

    /**
     * Get resumable list
     * <p>
     * Get a list of paused video item content based on the requested params
     *
     * @param page       Page No
     * @param pageSize   number of items per page
     * @param order      Order direction
     * @param orderBy    Field to sort by
     * @param itemType   Filter type(s) in list
     * @param device     Requesting device
     * @param sub        ISO 3166-1 region override for segmentation
     * @param segments   Segment array
     * @param ff         Feature flags
     */
    @GET("account/profile/resumable/list")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<ItemList>> getResumableList(
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("order") String order,
            @Query("order_by") String orderBy,
            @Query("item_type") String itemType,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams ff
    );

    /**
     * Get watched statuses
     * <p>
     * Obtain an object of watched statuses by item ID
     *
     * @param lang               ISO 639-1 language override
     */
    @GET("account/profile/watched")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<Map<String, Watched>>> getWatched(
            @Query("lang") String lang
    );

    /**
     * Get watched list
     * <p>
     * Get a list of watched items based on the requested params
     *
     * @param page       Page No
     * @param pageSize   number of items per page
     * @param completed  Filter list by completion status
     * @param order      Order direction
     * @param orderBy    Field to sort by
     * @param itemType   Filter type(s) in list
     * @param device     Requesting device
     * @param sub        ISO 3166-1 region override for segmentation
     * @param segments   Segment array
     * @param ff         Feature flags
     * @param lang       ISO 639-1 language override
     */
    @GET("account/profile/watched/list")
    @Headers({"type: profileAuth", "scope: Catalog"})
    Observable<Response<ItemList>> getWatchedList(
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("completed") Boolean completed,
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
     * Rate item
     * <p>
     * Provide a rating for an item
     *
     * @param itemId             EPG id or catalogue id
     * @param rating             Rating value
     * @param lang               ISO 639-1 language override
     */
    @Headers({"type: profileAuth", "scope: Catalog"})
    @PUT("account/profile/ratings/{itemId}")
    Observable<Response<UserRating>> rateItem(
            @Path("itemId") String itemId,
            @Query("rating") Integer rating,
            @Query("lang") String lang
    );

    /**
     * Set item watched status
     * <p>
     * Set an item&#39;s watched status
     *
     * @param itemId             EPG id or catalogue id
     * @param position           Playback position
     * @param lang               ISO 639-1 language override
     */
    @Headers({"type: profileAuth", "scope: Catalog"})
    @PUT("account/profile/watched/{itemId}")
    Observable<Response<Watched>> setItemWatchedStatus(
            @Path("itemId") String itemId,
            @Query("position") Integer position,
            @Query("lang") String lang
    );
}
