/*
 * Wraps two search endpoints of a product-scoped API with Retrofit 2 and Gson. Each call adds the
 * stored Authorization header, runs asynchronously and reports through a two-method callback. The
 * movie search turns the pagination headers into a result model, while the suggestion call passes
 * the string list through unchanged. A non-success HTTP status becomes a failure whose message is
 * the status code.
 */
package br.com.alsavel.vodapiclient;

import br.com.alsavel.vodapiclient.entity.SearchMovie;
import br.com.alsavel.vodapiclient.model.SearchAutoCompleteModelRest;
import br.com.alsavel.vodapiclient.model.SearchMovieModelRest;
import br.com.alsavel.vodapiclient.utils.PageLinks;

import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public class ApiClientSearch {
    private static final String TAG = "ApiClient";
    /**
     * Static, so every instance shares one value, and the most recently built client overwrites
     * it.
     */
    private static int cache_time;
    private final Retrofit retrofit;
    private final Gson gson = new Gson();
    private final ApiService service;
    private static String api_etag;
    private final String produto;
    /**
     * Already holds the "token " prefix, so each request sends the header value exactly as stored.
     */
    private final String authorizationToken;

    private Call<SearchAutoCompleteModelRest> instanceGetSearchAutoComplete;

    public ApiClientSearch(String baseUrl, String produto, String authorizationToken, int cache_time) {
        this.produto = produto;
        this.authorizationToken = "token " + authorizationToken;
        ApiClientSearch.cache_time = cache_time;
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl + "v1/" + produto + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    public interface ApiService {

        @GET("search")
        Call<ArrayList<SearchMovie>> getSearchMovie(@Header("Authorization") String authorization,
                                                    @Query("q") String q,
                                                    @Query("page") int page);




        @GET("suggest")
        Call<ArrayList<String>> getSuggest(@Header("Authorization") String authorization, @Query("q") String q);
    }


    /**
     * Receives either the parsed result or a Throwable. Callers get nothing back from the request
     * methods themselves.
     */
    public interface ApiCallback<T> {
        void onResponse(T o);

        void onFailure(Throwable t);
    }

    /**
     * A 404 answer, for example, reaches callback.onFailure with a Throwable whose message is
     * "404", and no body is parsed.
     */
    public void getSearchMovies(String q, int page, final ApiCallback<SearchMovieModelRest> callback) {
        service.getSearchMovie(authorizationToken, q, page).enqueue(new Callback<ArrayList<SearchMovie>>() {
            @Override
            public void onResponse(Call<ArrayList<SearchMovie>> call, Response<ArrayList<SearchMovie>> response) {
                if (!response.isSuccessful()) {
                    callback.onFailure(new Throwable(String.valueOf(response.code())));
                    return;
                }
                try {
                    // The Link header gives the next and previous page references. A missing
                    // header or a bad value throws, and the catch below turns that into onFailure.
                    PageLinks link = new PageLinks(response.headers().get("Link"));
                    // X-Total-Count must be present and numeric. If it is missing,
                    // Integer.parseInt(null) throws NumberFormatException, so the call ends in
                    // onFailure even with a good body.
                    callback.onResponse(new SearchMovieModelRest(Integer.parseInt(response.headers().get("X-Total-Count")), link.getNext(), link.getPrev(), response.body()));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SearchMovie>> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }



    /**
     * The callback type here is ApiClient's ApiCallback rather than the one declared in this
     * class. A successful body, which may be an empty list, is passed through as is.
     */
    public void getSuggest(String q, final ApiClient.ApiCallback<ArrayList<String>> callback) {
        service.getSuggest(authorizationToken, q).enqueue(new Callback<ArrayList<String>>() {
            @Override
            public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                if (response.isSuccessful())
                    callback.onResponse(response.body());
                else
                    callback.onFailure(new Throwable(String.valueOf(response.code())));
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }
}
