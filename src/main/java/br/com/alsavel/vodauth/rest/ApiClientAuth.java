/*
 * Sends the authorization service's GET requests through one Retrofit instance built against
 * BASE_URL with Gson decoding, and returns each result asynchronously. Every public method builds
 * a Call from the shared ApiService proxy, enqueues it and forwards the outcome to the caller's
 * ApiCallback. Retrofit runs that callback on its callback executor rather than on the calling
 * thread. All methods except getSSOLogout pass response.body() straight on, and Retrofit leaves it
 * null for a non-2xx reply. Those callers therefore get onResponse(null) for an HTTP error and
 * onFailure only for transport or decoding errors.
 */
package br.com.alsavel.vodauth.rest;

import br.com.alsavel.vodauth.entity.AuthProductPremiumChannelModel;
import br.com.alsavel.vodauth.entity.AuthProductPremiumChannels;
import br.com.alsavel.vodauth.model.ModelRest;
import br.com.alsavel.vodauth.model.SSOLogoutModelRest;
import br.com.alsavel.vodauth.model.ServiceProviderModel;
import br.com.alsavel.vodauth.model.UserModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ApiClientAuth {
    /**
     * Read once when the class loads, from the vodauth.url system property or else the default, so
     * setting the property later has no effect. Every ApiService path starts with a slash, so
     * Retrofit resolves it against the host root and drops any path given in this URL.
     */
    public static final String BASE_URL = System.getProperty("vodauth.url", "https://auth-api.example");
    private final Retrofit retrofit;
    private ApiService service;

    public ApiClientAuth() {
        this.retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Created once per ApiClientAuth and shared by all its methods.
        service = retrofit.create(ApiService.class);
    }

    public void getProfile(String token, String redirect_url, ApiCallback<UserModel> apiCallback) {
        // The grant type is fixed to authorization_code, and the token argument is sent as the
        // code query parameter alongside redirect_uri.
        Call<UserModel> call = service.getProfile("authorization_code", token, redirect_url);
        call.enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                // For a non-2xx reply body() is null, so the callback receives null rather than an
                // error.
                apiCallback.onResponse(response.body());
            }
            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                apiCallback.onFailure(t);
            }
        });
    }

    public void getServiceProvider(String url_param, String redirect_url, ApiCallback<ArrayList<ServiceProviderModel>> apiCallback) {
        Call<ArrayList<ServiceProviderModel>> call = service.getServiceProvider(url_param, redirect_url);
        call.enqueue(new Callback<ArrayList<ServiceProviderModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ServiceProviderModel>> call, Response<ArrayList<ServiceProviderModel>> response) {
                apiCallback.onResponse(response.body());
            }
            @Override
            public void onFailure(Call<ArrayList<ServiceProviderModel>> call, Throwable t) {
                apiCallback.onFailure(t);
            }
        });
    }

    public void getAuthProductPremiumChannels(String clientId, ApiCallback<ModelRest<AuthProductPremiumChannels>> callback) {
        Call<ModelRest<AuthProductPremiumChannels>> call = service.getAuthProductPremiumChannels(clientId);
        call.enqueue(new Callback<ModelRest<AuthProductPremiumChannels>>() {
            @Override
            public void onResponse(Call<ModelRest<AuthProductPremiumChannels>> call, Response<ModelRest<AuthProductPremiumChannels>> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<ModelRest<AuthProductPremiumChannels>> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public void getAuthProductPremiumChannel(String productSlug, ApiCallback<AuthProductPremiumChannelModel> callback) {
        // The slug is placed into the URL path, and Retrofit percent-encodes it because the path
        // parameter is not marked as already encoded.
        Call<AuthProductPremiumChannelModel> call = service.getAuthProductPremiumChannel(productSlug);
        call.enqueue(new Callback<AuthProductPremiumChannelModel>() {
            @Override
            public void onResponse(Call<AuthProductPremiumChannelModel> call, Response<AuthProductPremiumChannelModel> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<AuthProductPremiumChannelModel> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public void getSSOLogin(String chave, String duid, ApiCallback<UserModel> apiCallback) {
        Call<UserModel> call = service.getSSOLogin(chave, duid);
        call.enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                apiCallback.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                apiCallback.onFailure(t);
            }
        });
    }

    public void getSSOLogout(String chave, String duid, ApiCallback<SSOLogoutModelRest> apiCallback) {
        Call<SSOLogoutModelRest> call = service.getSSOLogout(chave, duid);
        call.enqueue(new Callback<SSOLogoutModelRest>() {
            @Override
            public void onResponse(Call<SSOLogoutModelRest> call, Response<SSOLogoutModelRest> response) {
                // Success needs a 2xx status and a non-null body; for example, a 403, a 500 or a
                // 204 with no body all take the else branch.
                if (response.isSuccessful() && response.code() != 403 && response.body() != null) {
                    apiCallback.onResponse(response.body());
                } else {
                    // This Throwable carries no message, status or cause, so the HTTP code of the
                    // rejected reply is not passed on to the caller.
                    apiCallback.onFailure(new Throwable());
                }
            }

            @Override
            public void onFailure(Call<SSOLogoutModelRest> call, Throwable t) {
                apiCallback.onFailure(t);
            }
        });
    }

    public interface ApiService {
        @GET("/oauth/token/")
        Call<UserModel> getProfile(@Query("grant_type") String grant_type, @Query("code") String token, @Query("redirect_uri") String redirect_url);

        @GET("/oauth/autorizadores/")
        Call<ArrayList<ServiceProviderModel>> getServiceProvider(@Query("client_id") String url_param, @Query("redirect_uri") String redirect_url);

        @GET("/oauth/relacionados/")
        Call<ModelRest<AuthProductPremiumChannels>> getAuthProductPremiumChannels(@Query("client_id") String clientId);

        @GET("/oauth/produtos/{productslug}/")
        Call<AuthProductPremiumChannelModel> getAuthProductPremiumChannel(@Path("productslug") String productSlug);

        @GET("/oauth/sso/login/")
        Call<UserModel> getSSOLogin(@Query("chave") String chave, @Query("duid") String duid);

        @GET("/oauth/sso/logout/")
        Call<SSOLogoutModelRest> getSSOLogout(@Query("chave") String chave, @Query("duid") String duid);
    }

    /**
     * Retrofit calls exactly one of an enqueued Callback's two methods per request, and each
     * wrapper above forwards to exactly one of these, so a caller is notified once per call.
     */
    public interface ApiCallback<T> {
        void onResponse(T t);
        void onFailure(Throwable cause);
    }
}
