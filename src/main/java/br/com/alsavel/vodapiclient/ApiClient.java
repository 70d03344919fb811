/*
 * Wraps a video-on-demand REST API in asynchronous methods, each of which hands one decoded
 * response model to an ApiCallback. Retrofit builds the ApiService endpoints against a base URL
 * made from the API address plus produto. Every request carries a "version" header of "2" and an
 * Authorization header of the form "token <key>". Every public get method except
 * getDevicesRegistration first builds a key from its name and arguments and asks Cache for an
 * entry using cache_time. On a hit it decodes the stored JSON at once; on a miss it enqueues the
 * request, stores the body as JSON, then passes it on. Autocomplete search keeps its last call in
 * a static field, so a new query cancels the one before it.
 */
package br.com.alsavel.vodapiclient;

import android.text.TextUtils;
import android.util.Log;

import br.com.alsavel.vodapiclient.entity.Featured;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.Program;
import br.com.alsavel.vodapiclient.model.Cache;
import br.com.alsavel.vodapiclient.model.CardModelRest;
import br.com.alsavel.vodapiclient.model.CategoriesModelRest;
import br.com.alsavel.vodapiclient.model.ChannelModelRest;
import br.com.alsavel.vodapiclient.model.DeviceRegistration;
import br.com.alsavel.vodapiclient.model.FeaturedModelRest;
import br.com.alsavel.vodapiclient.model.LanguageModelRest;
import br.com.alsavel.vodapiclient.model.MediaAllKindModelRest;
import br.com.alsavel.vodapiclient.model.MediaModelRest;
import br.com.alsavel.vodapiclient.model.ModelRest;
import br.com.alsavel.vodapiclient.model.ProgramModelRest;
import br.com.alsavel.vodapiclient.model.RelatedMoviesModelRest;
import br.com.alsavel.vodapiclient.model.RespDefaultModelRest;
import br.com.alsavel.vodapiclient.model.SearchAllModelRest;
import br.com.alsavel.vodapiclient.model.SearchAutoCompleteModelRest;
import br.com.alsavel.vodapiclient.model.SearchModelRest;
import br.com.alsavel.vodapiclient.model.SimulcastModelRest;
import br.com.alsavel.vodapiclient.model.SpecialItemModelRest;
import br.com.alsavel.vodapiclient.model.SpecialModelRest;
import br.com.alsavel.vodapiclient.model.SubCategoriesModelRest;
import br.com.alsavel.vodapiclient.model.TrackMediaModelRest;
import br.com.alsavel.vodapiclient.model.TracksModelRest;
import br.com.alsavel.vodapiclient.model.TransmissionModelRest;
import br.com.alsavel.vodapiclient.model.UserExperienceSimpleModelRest;
import br.com.alsavel.vodapiclient.model.UserInfoModelRest;
import br.com.alsavel.vodapiclient.model.WatchModelRest;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each instance owns its own Retrofit service, base URL, Authorization value and cache lifetime.
 * The autocomplete call field is static and so is shared by every instance in the process.
 */
public class ApiClient {
    /**
     * Last autocomplete request built by getSearchAutoComplete; before a new network lookup, the
     * method cancels this call and replaces it, so at most one autocomplete request is tracked at
     * a time across all clients.
     */
    private static Call<SearchAutoCompleteModelRest> instanceGetSearchAutoComplete;

    /**
     * Result sink for every public method. On the network path Retrofit invokes one of the two
     * methods later. On the cache path one is invoked before the calling method returns. T may be
     * null, because Retrofit's body() is null for non-2xx replies.
     */
    public interface ApiCallback<T> {
        void onResponse(T response);

        void onFailure(Throwable mThrowable);
    }
    /**
     * Log tag for the cached-JSON decode failures and the autocomplete cancel errors.
     */
    private static final String TAG = "ApiClient";
    /**
     * Used only once, in the constructor, as the last path segment of the base URL.
     */
    private final String produto;
    /**
     * Stored with the "token " prefix already applied (for example "k1" becomes "token k1"), so
     * every endpoint passes it unchanged as the Authorization header.
     */
    private final String authorizationToken;
    /**
     * Retrofit-generated implementation of ApiService. Every public method sends its requests
     * through it.
     */
    private final ApiService service;
    /**
     * Kept only so the constructor can create the service. Its GsonConverterFactory uses its own
     * Gson for the wire format, separate from the gson field.
     */
    private final Retrofit retrofit;
    private static String api_etag = null;
    /**
     * Used to turn response models into JSON strings for Cache and back into models on a cache
     * hit, so stored entries follow this instance's Gson rules.
     */
    private final Gson gson = new Gson();
    /**
     * Passed to every Cache lookup. In getMediaSearch, getSearch and getSearchAutoComplete a value
     * of 0 also stops the response from being written to Cache; the other cached methods write
     * regardless.
     */
    private int cache_time;

    /**
     * Builds the Retrofit stack once per client. Later calls only reuse the service, so the base
     * URL and auth value cannot change after construction.
     */
    public ApiClient(String api_url, String produto, String authorizationToken, int cache_time) {
        this.produto = produto;
        this.authorizationToken = "token " + authorizationToken;
        this.cache_time = cache_time;
        // The base URL is api_url followed by produto and a slash. For example, "X/" with produto
        // "p" gives "X/p/", and relative paths such as "movies.json" resolve to "X/p/movies.json".
        // Retrofit rejects a base URL that does not end in "/", and the trailing slash here
        // guarantees that ending.
        retrofit = new Retrofit.Builder().baseUrl(api_url + this.produto + "/").addConverterFactory(GsonConverterFactory.create()).build();
        // Retrofit reads the annotations on ApiService and returns a proxy whose methods each
        // build a new Call. A Call can be enqueued only once, so every public method asks the
        // service for a new Call per request.
        service = retrofit.create(ApiService.class);
    }

    /**
     * Endpoint declarations. The annotations alone decide where each argument goes (header, query,
     * path or form field), so parameter order in a signature does not affect the request. Every
     * method takes the version header first and a value for the Authorization header.
     */
    public interface ApiService {
        /**
         * Form-encoded POST that records a playback position for media id under the user token
         * given as the "token" query parameter. watched_seconds is sent as a decimal form field.
         */
        @FormUrlEncoded
        @POST("watch_history.json")
        Call<RespDefaultModelRest> postWatchHistory(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Field("id") int mMediaUid, @Field("watched_seconds") int mSecondsWatched);

        /**
         * Form-encoded POST marking media id as a favorite for the user identified by the "token"
         * query value.
         */
        @FormUrlEncoded
        @POST("watch_favorite.json")
        Call<RespDefaultModelRest> postWatchFavorite(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Field("id") int mMediaUid);

        /**
         * Form-encoded POST adding media id to the user's watch-later list, keyed by the "token"
         * query value.
         */
        @FormUrlEncoded
        @POST("watch_later.json")
        Call<RespDefaultModelRest> postWatchLater(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Field("id") int mMediaUid);

        /**
         * Paged read of the watch history. The ETag argument is sent as a request header named
         * "ETag", and Retrofit leaves the header out when it is null.
         */
        @GET("watch_history.json")
        Call<WatchModelRest> getWatchHistory(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken,@Header("ETag") String ETag ,@Query("page") int mPage);

        /**
         * Paged read of favorites into the same WatchModelRest shape as the history and
         * watch-later reads.
         */
        @GET("watch_favorite.json")
        Call<WatchModelRest> getWatchFavorite(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Query("page") int mPage);

        /**
         * Paged read of the watch-later list. Page is an int, so it is always sent, even as "0".
         */
        @GET("watch_later.json")
        Call<WatchModelRest> getWatchLater(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Query("page") int mPage);

        /**
         * Same path as getWatchHistory but decoded into UserExperienceSimpleModelRest. It adds
         * per_page and content_format; a null content_format is left out of the URL.
         */
        @GET("watch_history.json")
        Call<UserExperienceSimpleModelRest> getWatchHistorySimple(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Query("page") int mPage, @Query("per_page") int mPerPage, @Query("content_format") String mContentFormat);

        /**
         * Favorites counterpart of getWatchHistorySimple, with the same paging and format
         * parameters.
         */
        @GET("watch_favorite.json")
        Call<UserExperienceSimpleModelRest> getWatchFavoriteSimple(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Query("page") int mPage, @Query("per_page") int mPerPage, @Query("content_format") String mContentFormat);

        /**
         * Watch-later counterpart of getWatchHistorySimple, with the same paging and format
         * parameters.
         */
        @GET("watch_later.json")
        Call<UserExperienceSimpleModelRest> getWatchLaterSimple(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Query("page") int mPage, @Query("per_page") int mPerPage, @Query("content_format") String mContentFormat);

        /**
         * DELETE requests carry the media id in the query string, because these methods have no
         * request body.
         */
        @DELETE("watch_history.json")
        Call<RespDefaultModelRest> deleteWatchHistory(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Query("id") int mMediaUid);

        /**
         * Removes one favorite by id, passed as a query parameter.
         */
        @DELETE("watch_favorite.json")
        Call<RespDefaultModelRest> deleteWatchFavorite(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Query("id") int id);

        /**
         * Removes one watch-later entry by id, passed as a query parameter.
         */
        @DELETE("watch_later.json")
        Call<RespDefaultModelRest> deleteWatchLater(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Query("id") int id);

        /**
         * PUT and POST on devices_registration take the same form fields, udid and title.
         * putDevicesRegistration and postDevicesRegistration choose between them.
         */
        @FormUrlEncoded
        @PUT("devices_registration")
        Call<RespDefaultModelRest> putDevicesRegistration(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Field("udid") String mUdid, @Field("title") String mTitle);

        /**
         * POST variant of the device registration. It carries the same udid and title form fields
         * as the PUT.
         */
        @FormUrlEncoded
        @POST("devices_registration")
        Call<RespDefaultModelRest> postDevicesRegistration(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Field("udid") String mUdid, @Field("title") String mTitle);

        @FormUrlEncoded
        @HTTP(method = "DELETE", path = "devices_registration", hasBody = true)
        Call<RespDefaultModelRest> deleteDevicesRegistration(
                @Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken, @Field("udid") String mUdid);

        /**
         * The body is a bare JSON array decoded straight into a List, with no wrapper model.
         */
        @GET("devices_registration")
        Call<List<DeviceRegistration>> getDevicesRegistration(@Header("version") String versao, @Header("Authorization") String api_token, @Query("token") String mAccessToken);

        /**
         * Language settings for the user named by the "token" query value. The client caches them
         * per token.
         */
        @GET("language.json")
        Call<LanguageModelRest> getLanguage(@Header("version") String versao, @Header("Authorization") String token, @Query("token") String mAccessToken);

        /**
         * Account details for the user named by the "token" query value.
         */
        @GET("user_info")
        Call<UserInfoModelRest> getUserInfo(@Header("version") String versao, @Header("Authorization") String token, @Query("token") String mAccessToken);

        /**
         * A null mAutoComplete is left out of the query. Otherwise Boolean.toString sends "true"
         * or "false".
         */
        @GET("search")
        Call<SearchAutoCompleteModelRest> getSearchAutoComplete(@Header("version") String versao, @Header("Authorization") String api_token, @Query("q") String mSearch, @Query("auto_complete") Boolean mAutoComplete );

        /**
         * Same "search" path as the autocomplete call, but paged and decoded into
         * SearchAllModelRest.
         */
        @Deprecated
        @GET("search")
        Call<SearchAllModelRest> getSearch(@Header("version") String versao, @Header("Authorization") String api_token, @Query("q") String mSearch, @Query("page") int mPage);

        /**
         * Single-id lookup on "medias". The int is always sent as id_globo_videos.
         */
        @GET("medias")
        Call<MediaAllKindModelRest> getMedia(@Header("version") String versao, @Header("Authorization") String api_token, @Query("id_globo_videos") int id_globo_videos);

        /**
         * page appears before the Authorization header here, which does not matter because the
         * annotations place each value. id_globo_videos is the pipe-joined string built by
         * getMedias, left out when null.
         */
        @GET("medias")
        Call<MediaAllKindModelRest> getMedias(@Header("version") String versao, @Query("page") int page, @Header("Authorization") String api_token, @Query("id_globo_videos") String id_globo_videos);

        /**
         * limit is sent as given, with no bound checked on the client.
         */
        @GET("related_medias")
        Call<RelatedMoviesModelRest> getRelatedMedias(@Header("version") String versao, @Header("Authorization") String api_token, @Query("id") int media_id, @Query("limit") int limit);

        /**
         * Both channel_id and kind are strings, and either one is left out of the URL when null.
         */
        @GET("tracks.json")
        Call<TracksModelRest> getTracks(@Header("version") String versao, @Header("Authorization") String api_token, @Query("channel_id") String channel_id, @Query("kind") String kind);

        /**
         * track_id fills the {id} segment, so 7 requests "tracks/7.json".
         */
        @GET("tracks/{id}.json")
        Call<TrackMediaModelRest> getTrack(@Header("version") String versao, @Header("Authorization") String api_token, @Path("id") int track_id, @Query("page") int page);

        @GET("transmissions.json")
        Call<TransmissionModelRest> getTransmissions(@Header("version") String versao, @Header("Authorization") String token);

        /**
         * channel_id is a primitive int, so the channel filter is always present in the query,
         * unlike getShows.
         */
        @GET("cards.json")
        Call<CardModelRest> getCards(@Header("version") String versao, @Header("Authorization") String token, @Query("page") int page, @Query("channel_id") int channel_id);

        /**
         * A null slug is left out, which lists programs without the slug filter.
         */
        @GET("programs")
        Call<ProgramModelRest> getPrograms(@Header("version") String versao, @Header("Authorization") String token, @Query("page") int page, @Query("slug") String slug);

        /**
         * Decodes straight into the Program entity, not a paged wrapper model.
         */
        @GET("programs/{id}")
        Call<Program> getProgram(@Header("version") String versao, @Header("Authorization") String token, @Path("id") int id);

        @GET("channels.json")
        Call<ChannelModelRest> getChannels(@Header("version") String versao, @Header("Authorization") String token);

        /**
         * The kind value becomes the file name, so one declaration serves several collections.
         * Retrofit URL-encodes the value by default, and the path "{kind}.json" resolves under the
         * base URL.
         */
        @GET("{kind}.json")
        Call<SearchModelRest> getMediaSearch(@Header("version") String versao, @Header("Authorization") String token, @Path("kind") String kind, @Query("page") int page, @Query("q") String str);

        /**
         * ordering, categories and id_globo_videos are left out when null. published is an int and
         * always sent.
         */
        @GET("movies.json")
        Call<MediaModelRest> getMovies(@Header("version") String versao, @Header("Authorization") String token, @Query("page") int page, @Query("ordering") String ordering, @Query("categories") String categories, @Query("id_globo_videos") String id_globo_videos,@Query("published") int published);

        /**
         * Single movie decoded directly into Media.
         */
        @GET("movies/{id}.json")
        Call<Media> getMovie(@Header("version") String versao, @Header("Authorization") String api_token, @Path("id") int id);

        /**
         * season_id and program_id are boxed so that a null drops that filter from the query.
         */
        @GET("episodes.json")
        Call<MediaModelRest> getEpisodes(@Header("version") String versao, @Header("Authorization") String token, @Query("page") int page, @Query("season_id") Integer season_id, @Query("program_id") Integer program_id,@Query("published") int published);

        /**
         * Single episode decoded directly into Media.
         */
        @GET("episodes/{id}.json")
        Call<Media> getEpisode(@Header("version") String versao, @Header("Authorization") String api_token, @Path("id") int id);

        @GET("shows.json")
        Call<MediaModelRest> getShows(@Header("version") String versao, @Header("Authorization") String api_token, @Query("page") int page, @Query("channel") Integer channel,@Query("published") int published);

        /**
         * Single show decoded directly into Media.
         */
        @GET("shows/{id}.json")
        Call<Media> getShow(@Header("version") String versao, @Header("Authorization") String api_token, @Path("id") int id);

        @GET("simulcasts.json")
        Call<SimulcastModelRest> getSimulcasts(@Header("version") String versao, @Header("Authorization") String token);

        /**
         * All three filters are strings and each is left out of the URL when null.
         */
        @GET("categories.json")
        Call<CategoriesModelRest> getCategories(@Header("version") String versao, @Header("Authorization") String api_token, @Query("slug") String slug, @Query("kind") String kind, @Query("ordering") String ordering);

        /**
         * Only ordering can be left out. category_id is always sent.
         */
        @GET("subcategories.json")
        Call<SubCategoriesModelRest> getSubCategories(@Header("version") String versao, @Header("Authorization") String token, @Query("category_id") int category_id, @Query("ordering") String order);

        /**
         * getFeatured and getFeaturedMedia hit the same featured.json with the same published flag
         * and differ only in the model Gson fills.
         */
        @GET("featured.json")
        Call<FeaturedModelRest> getFeatured(@Header("version") String versao, @Header("Authorization") String api_token, @Query("published") int published);

        @GET("featured.json")
        Call<ModelRest<Featured>> getFeaturedMedia(@Header("version") String versao, @Header("Authorization") String api_token, @Query("published") int published);

        /**
         * Paged index of lists. A single list is fetched by slug through getList.
         */
        @GET("lists.json")
        Call<SpecialModelRest> getLists(@Header("version") String versao, @Header("Authorization") String api_token, @Query("page") int page);

        /**
         * The slug fills the path segment after "lists/" and is URL-encoded by Retrofit by
         * default.
         */
        @GET("lists/{slug}")
        Call<SpecialItemModelRest> getList(@Header("version") String versao, @Header("Authorization") String api_token, @Path("slug") String slug, @Query("page") int page);
    }

    /**
     * Cached search inside one media kind. A hit answers synchronously; a miss fetches and, only
     * when cache_time is nonzero, stores the body before answering.
     */
    public void getMediaSearch(int mPage, final MediaKind mMediaKind, String mSearch, final ApiCallback<SearchModelRest> mApiCallback) {
        // The key joins page, search text and kind in that order. Page 1, text "abc" and a kind
        // whose toString is K give "getMediaSearch_1_abc_K", so each combination has its own
        // entry.
        final String key = String.format("getMediaSearch_%s_%s_%s",mPage,mSearch, mMediaKind);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            // mMediaKind.toString() supplies the path segment, so a null mMediaKind throws here
            // before any request is made.
            service.getMediaSearch("2", authorizationToken, mMediaKind.toString(), mPage, mSearch).enqueue(new Callback<SearchModelRest>() {
                @Override
                public void onResponse(Call<SearchModelRest> call, Response<SearchModelRest> response) {
                    // Skipping the write when cache_time is 0 keeps searches out of Cache when
                    // caching is configured off.
                    if(cache_time != 0) {
                        // Serializes through GsonInstrumentation.toJson with the instance Gson. A
                        // null body from a non-2xx reply is passed to the same conversion.
                        String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                        new Cache(key, json)._save();
                    }
                    // Reached for every HTTP status, so the caller must handle a null body.
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<SearchModelRest> call, Throwable t) {
                    // Network and conversion errors are printed to stderr before the caller hears
                    // of them.
                    t.printStackTrace();
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            // Cache hit: the stored string is decoded with the same Gson that wrote it, and the
            // callback runs on the caller's thread before this method returns.
            try{
                String json = cache.value;
                SearchModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,SearchModelRest.class) : gson.fromJson(json, SearchModelRest.class);
                // This call sits inside the try, so an exception thrown by the caller's onResponse
                // is also caught below. onFailure then runs after onResponse.
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                // Decode failures reach the caller as onFailure before the debug log line is
                // written.
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Reads the user's registered devices with no cache lookup, so every call goes to the network.
     */
    public void getDevicesRegistration(String mAcessToken, final ApiCallback<List<DeviceRegistration>> mApiCallback) {
        // The access token goes in the "token" query parameter; authorizationToken still fills the
        // Authorization header.
        service.getDevicesRegistration("2", authorizationToken, mAcessToken).enqueue(new Callback<List<DeviceRegistration>>() {
            @Override
            public void onResponse(Call<List<DeviceRegistration>> call, Response<List<DeviceRegistration>> response) {
                mApiCallback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<List<DeviceRegistration>> call, Throwable t) {
                mApiCallback.onFailure(t);
            }
        });
    }

    /**
     * Registers a device by udid and title with a POST and no caching. The caller receives the
     * server's default response model, or null on a non-2xx status.
     */
    public void postDevicesRegistration(String token, String udid, String title, final ApiCallback<RespDefaultModelRest> mApiCallback) {
        service.postDevicesRegistration("2", authorizationToken, token, udid, title).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {
                mApiCallback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                mApiCallback.onFailure(t);
            }
        });
    }

    /**
     * Same fields as postDevicesRegistration but sent with PUT. Nothing is cached.
     */
    public void putDevicesRegistration(String token, String udid, String title, final ApiCallback<RespDefaultModelRest> mApiCallback) {
        service.putDevicesRegistration("2", authorizationToken, token, udid, title).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {
                mApiCallback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                mApiCallback.onFailure(t);
            }
        });
    }

    /**
     * Removes a device by udid, using the DELETE that carries a form body. Nothing is cached.
     */
    public void deleteDevicesRegistration(String token, String udid, final ApiCallback<RespDefaultModelRest> mApiCallback) {
        service.deleteDevicesRegistration("2", authorizationToken, token, udid).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {
                mApiCallback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                mApiCallback.onFailure(t);
            }
        });
    }

    /**
     * Cached single-movie lookup keyed only by id, for example "getMovie_42".
     */
    public void getMovie(int mMediaId, final ApiCallback<Media> mApiCallback) {
        final String key = String.format("getMovie_%s",mMediaId);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getMovie("2", authorizationToken, mMediaId).enqueue(new Callback<Media>() {
                @Override
                public void onResponse(Call<Media> call, Response<Media> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    // There is no cache_time check on this path, so the body is written whenever
                    // the request completes.
                    new Cache(key, json).save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<Media> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                Media mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,Media.class) : gson.fromJson(json, Media.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached paged movie listing. The id list is pipe-joined for the query, and the cache key
     * embeds the list's toString form.
     */
    public void getMovies(int page, String ordering, String genre, List<String> id_globo_videos, int published, final ApiCallback<MediaModelRest> mApiCallback) {
        // Page 2, ordering "title", genre null, ids ["5","9"] and published 1 give
        // "getMovies_2_title_null_[5, 9]_1". Any argument that differs yields a separate entry.
        final String key = String.format("getMovies_%s_%s_%s_%s_%s",page,ordering,genre,id_globo_videos,published);
        Cache cache = null;
        // Any exception from the cache lookup is swallowed and leaves cache null, so the method
        // falls back to the network instead of throwing to the caller.
        try { cache = new Cache().getCache(key,cache_time); } catch (Exception e) { }
        if(cache == null) {
            // Stays null when no ids are given, and Retrofit then leaves id_globo_videos out of
            // the query.
            String id_globo_videos_string = null;
            if(id_globo_videos != null)
                id_globo_videos_string = TextUtils.join("|", id_globo_videos);
            service.getMovies("2", authorizationToken, page, ordering, genre, id_globo_videos_string,published).enqueue(new Callback<MediaModelRest>() {
                @Override
                public void onResponse(Call<MediaModelRest> call, Response<MediaModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json).save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<MediaModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                MediaModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,MediaModelRest.class) : gson.fromJson(json, MediaModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached paged cards for one channel, keyed by page then channel, for example "getCards_1_3".
     */
    public void getCards(int page, int mChannelId, final ApiCallback<CardModelRest> mApiCallback) {
        final String key = String.format("getCards_%s_%s",page,mChannelId);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getCards("2", authorizationToken, page, mChannelId).enqueue(new Callback<CardModelRest>() {
                @Override
                public void onResponse(Call<CardModelRest> call, Response<CardModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json).save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<CardModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                CardModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,CardModelRest.class) : gson.fromJson(json, CardModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Takes no arguments, so a single constant key holds the cached transmission list.
     */
    public void getTransmissions(final ApiCallback<TransmissionModelRest> mApiCallback) {
        final String key = "getTransmissions";
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getTransmissions("2", authorizationToken).enqueue(new Callback<TransmissionModelRest>() {
                @Override
                public void onResponse(Call<TransmissionModelRest> call, Response<TransmissionModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json).save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<TransmissionModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                TransmissionModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,TransmissionModelRest.class) :gson.fromJson(json, TransmissionModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached channel list under one constant key, refreshed only when Cache returns no entry.
     */
    public void getChannels(final ApiCallback<ChannelModelRest> mApiCallback) {
        final String key = "getChannels";
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getChannels("2", authorizationToken).enqueue(new Callback<ChannelModelRest>() {
                @Override
                public void onResponse(Call<ChannelModelRest> call, Response<ChannelModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<ChannelModelRest> call, Throwable t) {
                    // Failures are printed to stderr before the caller hears of them, as in the
                    // other methods that use _save.
                    t.printStackTrace();
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                ChannelModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,ChannelModelRest.class) : gson.fromJson(json, ChannelModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached single program. The callback comes before the id here, unlike most methods in this
     * class.
     */
    public void getProgram(final ApiCallback<Program> mApiCallback, int program_id) {
        // The key embeds only the id, for example "getProgram_8".
        final String key = String.format("getProgram_%s",program_id);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getProgram("2", authorizationToken, program_id).enqueue(new Callback<Program>() {
                @Override
                public void onResponse(Call<Program> call, Response<Program> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<Program> call, Throwable t) {
                    t.printStackTrace();
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                Program mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,Program.class) : gson.fromJson(json, Program.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached program page. A null slug prints as "null" in the key and is left out of the request.
     */
    public void getPrograms(final ApiCallback<ProgramModelRest> mApiCallback, int page, String slug) {
        final String key = String.format("getPrograms_%s_%s", page, slug);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getPrograms("2", authorizationToken, page, slug).enqueue(new Callback<ProgramModelRest>() {
                @Override
                public void onResponse(Call<ProgramModelRest> call, Response<ProgramModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<ProgramModelRest> call, Throwable t) {
                    t.printStackTrace();
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                ProgramModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,ProgramModelRest.class) : gson.fromJson(json, ProgramModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached single episode keyed by id, for example "getEpisode_15".
     */
    public void getEpisode(int video_id, final ApiCallback<Media> mApiCallback) {
        final String key = String.format("getEpisode_%s",video_id);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getEpisode("2", authorizationToken, video_id).enqueue(new Callback<Media>() {
                @Override
                public void onResponse(Call<Media> call, Response<Media> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json).save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<Media> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                Media mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,Media.class) : gson.fromJson(json, Media.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached episode listing. A null season_id or program_id prints as "null" in the key and is
     * left out of the query, so page 1, season null, program 4 and published 1 give
     * "getEpisodes_1_null_4_1".
     */
    public void getEpisodes(int page, Integer season_id, Integer program_id, int published, final ApiCallback<MediaModelRest> mApiCallback) {
        final String key = String.format("getEpisodes_%s_%s_%s_%s",page,season_id,program_id,published);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getEpisodes("2", authorizationToken, page, season_id, program_id,published).enqueue(new Callback<MediaModelRest>() {
                @Override
                public void onResponse(Call<MediaModelRest> call, Response<MediaModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<MediaModelRest> call, Throwable t) {
                    t.printStackTrace();
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                MediaModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,MediaModelRest.class) : gson.fromJson(json, MediaModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached single show keyed by id, for example "getShow_3".
     */
    public void getShow(int video_id, final ApiCallback<Media> mApiCallback) {
        final String key = String.format("getShow_%s",video_id);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getShow("2", authorizationToken, video_id).enqueue(new Callback<Media>() {
                @Override
                public void onResponse(Call<Media> call, Response<Media> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json).save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<Media> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                Media mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,Media.class) : gson.fromJson(json, Media.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached show listing keyed by page, channel and published. A null channel prints as "null" in
     * the key.
     */
    public void getShows(int page, Integer channel_id, int published, final ApiCallback<MediaModelRest> mApiCallback) {
        final String key = String.format("getShows_%s_%s_%s",page,channel_id,published);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            // Retrofit leaves a null @Query value out of the URL, so a null channel_id drops the
            // channel filter from the request instead of sending "null".
            service.getShows("2", authorizationToken, page, channel_id,published).enqueue(new Callback<MediaModelRest>() {
                @Override
                public void onResponse(Call<MediaModelRest> call, Response<MediaModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<MediaModelRest> call, Throwable t) {
                    t.printStackTrace();
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                MediaModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,MediaModelRest.class) :  gson.fromJson(json, MediaModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * The constant key "getSimulcast" fronts the simulcasts.json endpoint, so one entry holds the
     * whole list.
     */
    public void getSimulcast(final ApiCallback<SimulcastModelRest> mApiCallback) {
        final String key = "getSimulcast";
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getSimulcasts("2", authorizationToken).enqueue(new Callback<SimulcastModelRest>() {
                @Override
                public void onResponse(Call<SimulcastModelRest> call, Response<SimulcastModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<SimulcastModelRest> call, Throwable t) {
                    t.printStackTrace();
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                SimulcastModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,SimulcastModelRest.class) :gson.fromJson(json, SimulcastModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached category list keyed by slug, kind and order. Each one may be null, which prints as
     * "null" in the key and is left out of the query.
     */
    public void getCategories(String productSlugVod, String kind,  String order,  final ApiCallback<CategoriesModelRest> mApiCallback) {
        final String key = String.format("getCategories_%s_%s_%s",productSlugVod, kind, order);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getCategories("2", authorizationToken, productSlugVod, kind, order).enqueue(new Callback<CategoriesModelRest>() {
                @Override
                public void onResponse(Call<CategoriesModelRest> call, Response<CategoriesModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<CategoriesModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                CategoriesModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,CategoriesModelRest.class) : gson.fromJson(json, CategoriesModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached subcategories of one category, for example "getSubCategories_5_null" when order is
     * null.
     */
    public void getSubCategories(int category_id, String order, final ApiCallback<SubCategoriesModelRest> mApiCallback) {
        final String key = String.format("getSubCategories_%s_%s",category_id, order);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getSubCategories("2", authorizationToken, category_id, order).enqueue(new Callback<SubCategoriesModelRest>() {
                @Override
                public void onResponse(Call<SubCategoriesModelRest> call, Response<SubCategoriesModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<SubCategoriesModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                SubCategoriesModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,SubCategoriesModelRest.class) : gson.fromJson(json, SubCategoriesModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * The key includes the user token, so each user gets a separate cached language entry.
     */
    public void getLanguage(String token, final ApiCallback<LanguageModelRest> mApiCallback) {
        final String key = String.format("getLanguage_%s",token);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getLanguage("2", authorizationToken, token).enqueue(new Callback<LanguageModelRest>() {
                @Override
                public void onResponse(Call<LanguageModelRest> call, Response<LanguageModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) :gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<LanguageModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                LanguageModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,LanguageModelRest.class) : gson.fromJson(json, LanguageModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached related media keyed by media id and limit, so asking again with a different limit
     * fetches anew.
     */
    public void getRelatedMedias(int media_id, int limit, final ApiCallback<RelatedMoviesModelRest> mApiCallback) {
        final String key = String.format("getRelatedMedias_%s_%s",media_id, limit);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getRelatedMedias("2", authorizationToken, media_id, limit).enqueue(new Callback<RelatedMoviesModelRest>() {
                @Override
                public void onResponse(Call<RelatedMoviesModelRest> call, Response<RelatedMoviesModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<RelatedMoviesModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                RelatedMoviesModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,RelatedMoviesModelRest.class) : gson.fromJson(json, RelatedMoviesModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached paged search across kinds. As in getMediaSearch, a zero cache_time prevents the
     * response from being stored.
     */
    @Deprecated
    public void getSearch(String mSearch, int mPage, final ApiCallback<SearchAllModelRest> mApiCallback) {
        // The key puts text before page, for example "getSearch_abc_2".
        final String key = String.format("getSearch_%s_%s",mSearch,mPage);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getSearch("2", authorizationToken, mSearch, mPage).enqueue(new Callback<SearchAllModelRest>() {
                @Override
                public void onResponse(Call<SearchAllModelRest> call, Response<SearchAllModelRest> response) {
                    if(cache_time != 0) {
                        String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) :gson.toJson(response.body());
                        new Cache(key, json)._save();
                    }
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<SearchAllModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                SearchAllModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,SearchAllModelRest.class) : gson.fromJson(json, SearchAllModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached autocomplete lookup. On a miss it cancels the previous tracked call and enqueues a
     * new one. A hit answers at once and leaves any pending call untouched.
     */
    @Deprecated
    public void getSearchAutoComplete(String mSearch, Boolean mAutoComplete, final ApiCallback<SearchAutoCompleteModelRest> mApiCallback) {
        final String key = String.format("getSearchAutoComplete_%s_%s",mSearch,mAutoComplete);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            // Retrofit reports a cancelled enqueued call through onFailure, so the caller of the
            // earlier lookup receives a failure instead of a stale result.
            if(instanceGetSearchAutoComplete != null) {
                try {
                    instanceGetSearchAutoComplete.cancel();
                } catch (Exception e) { Log.e(TAG, e.getMessage());Log.e(TAG, "instanceGetSearchAutoComplete"); }
            }
            // A new Call is stored before it is enqueued, so the next invocation can cancel it
            // while it is still in flight.
            instanceGetSearchAutoComplete = service.getSearchAutoComplete("2", authorizationToken, mSearch, mAutoComplete);
            instanceGetSearchAutoComplete.enqueue(new Callback<SearchAutoCompleteModelRest>() {
                @Override
                public void onResponse(Call<SearchAutoCompleteModelRest> call, Response<SearchAutoCompleteModelRest> response) {
                    // Same zero-cache_time rule as getSearch, so autocomplete results are not
                    // stored when caching is off.
                    if(cache_time != 0) {
                        String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                        new Cache(key, json)._save();
                    }
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<SearchAutoCompleteModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                SearchAutoCompleteModelRest mObjModelRest = (gson instanceof Gson) ?  GsonInstrumentation.fromJson(gson,json,SearchAutoCompleteModelRest.class) : gson.fromJson(json, SearchAutoCompleteModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached featured set keyed by the published flag, for example "getFeatured_1".
     */
    public void getFeatured(int published, final ApiCallback<FeaturedModelRest> mApiCallback) {
        final String key = String.format("getFeatured_%s",published);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getFeatured("2", authorizationToken,published).enqueue(new Callback<FeaturedModelRest>() {
                @Override
                public void onResponse(Call<FeaturedModelRest> call, Response<FeaturedModelRest> response) {
                    String json = (gson instanceof Gson) ?  GsonInstrumentation.toJson(gson,response.body()) :gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<FeaturedModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                FeaturedModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,FeaturedModelRest.class) :gson.fromJson(json, FeaturedModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached page of lists keyed by page number, for example "getLists_2".
     */
    public void getLists(int page, final ApiCallback<SpecialModelRest> mApiCallback) {
        final String key = String.format("getLists_%s", page);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getLists("2", authorizationToken,page).enqueue(new Callback<SpecialModelRest>() {
                @Override
                public void onResponse(Call<SpecialModelRest> call, Response<SpecialModelRest> response) {
                    String json = (gson instanceof Gson) ?  GsonInstrumentation.toJson(gson,response.body()) :gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<SpecialModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                SpecialModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,SpecialModelRest.class) :gson.fromJson(json, SpecialModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached single list keyed by slug and page, for example "getList_top_1".
     */
    public void getList(String slug, int page, final ApiCallback<SpecialItemModelRest> mApiCallback) {
        final String key = String.format("getList_%s_%s", slug, page);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getList("2", authorizationToken,slug, page).enqueue(new Callback<SpecialItemModelRest>() {
                @Override
                public void onResponse(Call<SpecialItemModelRest> call, Response<SpecialItemModelRest> response) {
                    String json = (gson instanceof Gson) ?  GsonInstrumentation.toJson(gson,response.body()) :gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<SpecialItemModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                SpecialItemModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,SpecialItemModelRest.class) :gson.fromJson(json, SpecialItemModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached tracks for one channel and kind. Either value may be null, which prints as "null" in
     * the key and is left out of the query.
     */
    public void getTracks(String channel_id, String kind, final ApiCallback<TracksModelRest> mApiCallback) {
        final String key = String.format("getTracks_%s_%s", channel_id, kind);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getTracks("2", authorizationToken,channel_id, kind).enqueue(new Callback<TracksModelRest>() {
                @Override
                public void onResponse(Call<TracksModelRest> call, Response<TracksModelRest> response) {
                    String json = (gson instanceof Gson) ?  GsonInstrumentation.toJson(gson,response.body()) :gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<TracksModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                TracksModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,TracksModelRest.class) :gson.fromJson(json, TracksModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached page of one track's media, keyed by id then page.
     */
    public void getTrack(int id, int page, final ApiCallback<TrackMediaModelRest> mApiCallback) {
        final String key = String.format("getTracks_%s_%s", id, page);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getTrack("2", authorizationToken,id, page).enqueue(new Callback<TrackMediaModelRest>() {
                @Override
                public void onResponse(Call<TrackMediaModelRest> call, Response<TrackMediaModelRest> response) {
                    String json = (gson instanceof Gson) ?  GsonInstrumentation.toJson(gson,response.body()) :gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<TrackMediaModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                TrackMediaModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,TrackMediaModelRest.class) :gson.fromJson(json, TrackMediaModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached user info keyed by access token, so entries never mix between users.
     */
    public void getUserInfo(String token, final ApiCallback<UserInfoModelRest> mApiCallback) {
        final String key = String.format("getUserInfo_%s",token);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getUserInfo("2", authorizationToken, token).enqueue(new Callback<UserInfoModelRest>() {
                @Override
                public void onResponse(Call<UserInfoModelRest> call, Response<UserInfoModelRest> response) {
                    String json = (gson instanceof Gson) ?  GsonInstrumentation.toJson(gson,response.body()) :gson.toJson(response.body());
                    new Cache(key, json)._save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<UserInfoModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                UserInfoModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,UserInfoModelRest.class) :gson.fromJson(json, UserInfoModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached lookup of one media item by its id_globo_videos value, for example "getMedia_77".
     */
    public void getMedia(int id_globo_videos, final ApiCallback<MediaAllKindModelRest> mApiCallback) {
        final String key = String.format("getMedia_%s",id_globo_videos);
        Cache cache = new Cache().getCache(key,cache_time);
        if(cache == null) {
            service.getMedia("2", authorizationToken, id_globo_videos).enqueue(new Callback<MediaAllKindModelRest>() {
                @Override
                public void onResponse(Call<MediaAllKindModelRest> call, Response<MediaAllKindModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json).save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<MediaAllKindModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                MediaAllKindModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,MediaAllKindModelRest.class) :gson.fromJson(json, MediaAllKindModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }

    /**
     * Cached multi-id media lookup. It follows getMovies: a failing cache lookup falls back to the
     * network, and the ids are pipe-joined for the request.
     */
    public void getMedias(int page, List<String> id_globo_videos, final ApiCallback<MediaAllKindModelRest> mApiCallback) {
        // The key embeds the list's toString form, so ["1","2"] on page 1 gives "getMedias_1_[1,
        // 2]". The same ids in another order are a different entry.
        final String key = String.format("getMedias_%s_%s",page, id_globo_videos);
        Cache cache = null;
        // Exceptions from the cache lookup are swallowed here, so a failing Cache sends the
        // request instead of propagating.
        try { cache = new Cache().getCache(key,cache_time); } catch (Exception e) { }
        if(cache == null) {
            String id_globo_videos_string = null;
            if(id_globo_videos != null)
                id_globo_videos_string = TextUtils.join("|", id_globo_videos);
            // page is passed before authorizationToken to match the declared parameter order.
            // Swapping them would not compile, because the Authorization header slot takes a
            // String.
            service.getMedias("2", page, authorizationToken, id_globo_videos_string).enqueue(new Callback<MediaAllKindModelRest>() {
                @Override
                public void onResponse(Call<MediaAllKindModelRest> call, Response<MediaAllKindModelRest> response) {
                    String json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson,response.body()) : gson.toJson(response.body());
                    new Cache(key, json).save();
                    mApiCallback.onResponse(response.body());
                }

                @Override
                public void onFailure(Call<MediaAllKindModelRest> call, Throwable t) {
                    mApiCallback.onFailure(t);
                }
            });
        } else {
            try{
                String json = cache.value;
                MediaAllKindModelRest mObjModelRest = (gson instanceof Gson) ? GsonInstrumentation.fromJson(gson,json,MediaAllKindModelRest.class) : gson.fromJson(json, MediaAllKindModelRest.class);
                mApiCallback.onResponse(mObjModelRest);
            } catch (Exception e) {
                mApiCallback.onFailure(e);
                Log.d(TAG, "Erro ao obter o json cacheado");
            }
        }
    }
}
