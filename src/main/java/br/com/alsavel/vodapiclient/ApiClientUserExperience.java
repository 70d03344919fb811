/*
 * Covers a viewer's watch history, watch-later list and favourites on a product-scoped API through
 * Retrofit 2. Each list has four operations: a paged "simple" fetch in minimal format, a full
 * paged fetch, a form POST that adds an item and a DELETE by id. Every public method sends the
 * stored Authorization header and the caller's token as a query parameter, enqueues the call and
 * forwards the result to the caller's ApiCallback. Success bodies are forwarded without checking
 * the HTTP status. Transport errors go to onFailure.
 */
package br.com.alsavel.vodapiclient;

import android.util.Log;

import br.com.alsavel.vodapiclient.model.RespDefaultModelRest;
import br.com.alsavel.vodapiclient.model.SearchAutoCompleteModelRest;
import br.com.alsavel.vodapiclient.model.UserExperienceSimpleModelRest;
import br.com.alsavel.vodapiclient.model.WatchModelRest;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ApiClientUserExperience {
    private static final String TAG = "ApiClient";
    /**
     * Static and written by each constructor, so all instances share the value from the last one
     * built.
     */
    private static int cache_time;
    private final Retrofit retrofit;
    private final Gson gson = new Gson();
    private final ApiService service;
    private static String api_etag;
    private final String produto;
    /**
     * Stored with the "token " prefix so it can go straight into the Authorization header. It is
     * separate from the per-call token query parameter.
     */
    private final String authorizationToken;

    private Call<SearchAutoCompleteModelRest> instanceGetSearchAutoComplete;

    public ApiClientUserExperience(String baseUrl, String produto, String authorizationToken, int cache_time) {
        this.produto = produto;
        this.authorizationToken = "token " + authorizationToken ;
        ApiClientUserExperience.cache_time = cache_time;
        // Unlike the search client, there is no "v1/" segment: the URL is baseUrl + produto + "/".
        // The trailing slash lets the relative "*.json" paths resolve under the product, and
        // baseUrl should end in "/".
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl + this.produto + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    /**
     * The three lists share one pattern. Each list path is used by four methods that differ in
     * HTTP verb and parameters. The version header is a method argument, DELETE carries the id as
     * a query parameter, and POST sends its fields form-encoded.
     */
    public interface ApiService {
        /*********************************************/
        /* Histórico de Reprodução - produto */
        /*********************************************/

        //WATCH HISTORY SIMPLE
        @GET("watch_history.json")
        Call<UserExperienceSimpleModelRest> getWatchHistorySimple(@Header("version") String version,
                                                                 @Header("Authorization") String authorization,
                                                                 @Query("token") String token,
                                                                 @Query("page") int page,
                                                                 @Query("per_page") int per_page,
                                                                 @Query("content_format") String format);

        //WATCH HISTORY GET
        @GET("watch_history.json")
        Call<WatchModelRest> getWatchHistory(@Header("version") String version,
                                             @Header("Authorization") String authorization,
                                             @Query("token") String token,
                                             @Header("ETag") String etag,
                                             @Query("page") int page);


        //WATCH HISTORY POST
        @FormUrlEncoded
        @POST("watch_history.json")
        Call<RespDefaultModelRest> postWatchHistory(@Header("version") String version,
                                  @Header("Authorization") String authorization,
                                  @Query("token") String token,
                                  @Field("id") int id,
                                  @Field("watched_seconds") int watched_seconds);


        //WATCH HISTORY DELETE
        @DELETE("watch_history.json")
        Call<RespDefaultModelRest> deleteWatchHistory(@Header("version") String version,
                                                       @Header("Authorization") String authorization,
                                                       @Query("token") String token,
                                                       @Query("id") int id);


        /*******************************************/
        /* Assistir mais tarde  - produto */
        /*******************************************/

        //WATCH LATER SIMPLE
        @GET("watch_later.json")
        Call<UserExperienceSimpleModelRest> getWatchLaterSimple(@Header("version") String version,
                                                             @Header("Authorization") String authorization,
                                                             @Query("token") String token,
                                                             @Query("page") int page,
                                                             @Query("per_page") int per_page,
                                                             @Query("content_format") String content_format);

        //WATCH LATER GET
        @GET("watch_later.json")
        Call<WatchModelRest> getWatchLater(@Header("version") String version,
                                                @Header("Authorization") String authorization,
                                                @Query("token") String token,
                                                @Query("page") int page);

        //WATCH LATER POST
        @FormUrlEncoded
        @POST("watch_later.json")
        Call<RespDefaultModelRest> postWatchLater(@Header("version") String version,
                                                   @Header("Authorization") String authorization,
                                                   @Query("token") String token,
                                                   @Field("id") int id);


        //WATCH LATER DELETE
        @DELETE("watch_later.json")
        Call<RespDefaultModelRest> deleteWatchLater(@Header("version") String version,
                                                      @Header("Authorization") String authorization,
                                                      @Query("token") String token,
                                                      @Query("id") int id);

        /******************************************/
        /* Programas Favoritos - produto  */
        /******************************************/

        //WATCH FAVORITE SIMPLE
        @GET("watch_favorite.json")
        Call<UserExperienceSimpleModelRest> getWatchFavoriteSimple(@Header("version") String version,
                                                                @Header("Authorization") String authorization,
                                                                @Query("token") String token,
                                                                @Query("page") int page,
                                                                @Query("per_page") int per_page,
                                                                @Query("content_format") String content_format);


        //WATCH FAVORITES GET
        @GET("watch_favorite.json")
        Call<WatchModelRest> getWatchFavorite(@Header("version") String version,
                                                    @Header("Authorization") String authorization,
                                                    @Query("token") String token,
                                                    @Query("page") int page);


        //WATCH FAVORITES POST
        @FormUrlEncoded
        @POST("watch_favorite.json")
        Call<RespDefaultModelRest> postWatchFavorite(@Header("version") String version,
                                                       @Header("Authorization") String authorization,
                                                       @Query("token") String token,
                                                       @Field("id") int id);

        //WATCH FAVORITES DELETE
        @DELETE("watch_favorite.json")
        Call<RespDefaultModelRest> deleteWatchFavorite(@Header("version") String version,
                                                    @Header("Authorization") String authorization,
                                                    @Query("token") String token,
                                                    @Query("id") int id);
    }

    /**
     * Gets the decoded body on any completed HTTP exchange, or the Throwable when the call could
     * not complete.
     */
    public interface ApiCallback<T> {
        void onResponse(T o);

        void onFailure(Throwable t);
    }


    /*****************************/
    /* Histórico de Reprodução   */
    /*****************************/

    public void getWatchHistorySimple(int page, int per_page, String token, final ApiCallback<UserExperienceSimpleModelRest> callback) {
        // The version header is fixed at "2" and content_format at "minimal". page and per_page
        // are sent exactly as given. On an HTTP error status, Retrofit 2 leaves body() null, so
        // callback.onResponse receives null instead of onFailure being called.
        service.getWatchHistorySimple("2",this.authorizationToken, token, page, per_page, "minimal").enqueue(new Callback<UserExperienceSimpleModelRest>() {
            @Override
            public void onResponse(Call<UserExperienceSimpleModelRest> call, Response<UserExperienceSimpleModelRest> response) {
                callback.onResponse(response.body());
            }
            @Override
            public void onFailure(Call<UserExperienceSimpleModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }


    /**
     * Unlike the simple variant, the caller picks the version header. etag goes out as a request
     * header named "ETag", and any 304 or error status reaches the callback as a null body.
     */
    public void getWatchHistory(String version, String token, String etag, int page, final ApiCallback<WatchModelRest> callback) {
        service.getWatchHistory(version, authorizationToken, token, etag, page).enqueue(new Callback<WatchModelRest>() {
            @Override
            public void onResponse(Call<WatchModelRest> call, Response<WatchModelRest> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<WatchModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }


    public void postWatchHistory(String token, int id, int watched_seconds, final ApiCallback<RespDefaultModelRest> callback) {
        // id and watched_seconds go in a form-encoded body, while token stays in the query string.
        // The version header is fixed at "2". A rejected request gives onResponse a null body.
        service.postWatchHistory("2", authorizationToken, token, id, watched_seconds).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }


    public void deleteWatchHistory(String token, int id, final ApiCallback<RespDefaultModelRest> callback) {
        // The id to remove is sent as a query parameter because the DELETE carries no body. The
        // version header is fixed at "2", and an error status shows up as a null body.
        service.deleteWatchHistory("2", authorizationToken, token, id).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /********************/
    /* Assistir mais tarde   */
    /********************/

    public void getWatchLaterSimple(int page, int per_page, String token, final ApiCallback<UserExperienceSimpleModelRest> callback) {
        // Same fixed "2" version and "minimal" format as the history fetch. It also logs the HTTP
        // status code, which is the only hint when the forwarded body is null.
        service.getWatchLaterSimple("2",authorizationToken,token,page,per_page,"minimal").enqueue(new Callback<UserExperienceSimpleModelRest>() {
            @Override
            public void onResponse(Call<UserExperienceSimpleModelRest> call, Response<UserExperienceSimpleModelRest> response) {
                Log.d(TAG,response.code()+"");
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<UserExperienceSimpleModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }


    public void getWatchLater(String version, String token, int page, final ApiCallback<WatchModelRest> callback) {
        // The caller-chosen version header is forwarded. This endpoint takes no ETag, unlike the
        // history fetch.
        service.getWatchLater(version, authorizationToken, token, page).enqueue(new Callback<WatchModelRest>() {
            @Override
            public void onResponse(Call<WatchModelRest> call, Response<WatchModelRest> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<WatchModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public void postWatchLater(String token, int id, final ApiCallback<RespDefaultModelRest> callback) {
        // Only the item id is posted, form-encoded, with no progress value, unlike the history
        // POST.
        service.postWatchLater("2", authorizationToken, token, id).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public void deleteWatchLater(String token, int id, final ApiCallback<RespDefaultModelRest> callback) {
        // Removes one item by its id query parameter. A non-success status reaches the callback as
        // a null body, not a failure.
        service.deleteWatchLater("2", authorizationToken, token, id).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }



    /********************/
    /* Programas favoritos   */
    /********************/

    public void getWatchFavoriteSimple(int page, int per_page, String token, final ApiCallback<UserExperienceSimpleModelRest> callback) {
        // Same paged minimal fetch as the other two lists, with a fixed "2" version header.
        service.getWatchFavoriteSimple("2",authorizationToken,token,page,per_page,"minimal").enqueue(new Callback<UserExperienceSimpleModelRest>() {
            @Override
            public void onResponse(Call<UserExperienceSimpleModelRest> call, Response<UserExperienceSimpleModelRest> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<UserExperienceSimpleModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }


    public void getWatchFavorite(String version, String token, int page, final ApiCallback<WatchModelRest> callback) {
        // The caller picks the version header. As with every method in this class, an HTTP error
        // gives onResponse a null body.
        service.getWatchFavorite(version, authorizationToken, token, page).enqueue(new Callback<WatchModelRest>() {
            @Override
            public void onResponse(Call<WatchModelRest> call, Response<WatchModelRest> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<WatchModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }


    public void postWatchFavorite(String token, int id, final ApiCallback<RespDefaultModelRest> callback) {
        // Posts the item id form-encoded with the fixed "2" version header. Callers detect
        // rejection by a null response body.
        service.postWatchFavorite("2", authorizationToken, token, id).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public void deleteWatchFavorite(String token, int id, final ApiCallback<RespDefaultModelRest> callback) {
        // The id goes in the query string. The version header is fixed at "2", and onFailure fires
        // only for transport errors.
        service.deleteWatchFavorite("2", authorizationToken, token, id).enqueue(new Callback<RespDefaultModelRest>() {
            @Override
            public void onResponse(Call<RespDefaultModelRest> call, Response<RespDefaultModelRest> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<RespDefaultModelRest> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }
}
