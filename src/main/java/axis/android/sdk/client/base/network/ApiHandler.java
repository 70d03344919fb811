/*
 * Prepares the generated ApiClient for the app and creates Retrofit service interfaces on demand.
 * It takes the base OkHttp client from AxisHttpClient, adds authentication and base-URL-selection
 * interceptors, and takes the Retrofit builder from AxisRetrofit. Two static helpers validate base
 * URLs and turn JSON error bodies into ServiceError objects. AuthInterceptor and
 * ApiResponseObserver both use that second helper.
 */
package axis.android.sdk.client.base.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.util.ControlAssistance;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.service.ApiClient;
import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.system.services.log.AxisLogger;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Retrofit;

public class ApiHandler extends ApiClient {
    private static final String TAG = ApiHandler.class.getSimpleName();

    private SessionManager sessionManager;
    private AxisHttpClient httpClient;
    private AxisRetrofit retrofit;

    public ApiHandler(@NonNull AxisHttpClient httpClient,
                      @NonNull AxisRetrofit retrofit,
                      @NonNull SessionManager sessionManager) {
        this.httpClient = httpClient;
        this.retrofit = retrofit;
        this.sessionManager = sessionManager;

        // This runs after all three fields are assigned, because createAdapter reads httpClient,
        // retrofit and sessionManager.
        createAdapter();

    }

    @NonNull
    public static String validateBaseUrl(@NonNull String baseUrl) {
        if (!StringUtils.isNull(baseUrl)) {
            if (ControlAssistance.isValidUrl(baseUrl)) {
                baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
            } else {
                AxisLogger.instance().e(TAG, "Invalid Base Url");
            }
        } else {
            AxisLogger.instance().e(TAG, "Base Url should not be empty");
        }
        return baseUrl;
    }

    @Nullable
    public static ServiceError getServiceError(String errorBody) {
        ServiceError serviceError = null;
        Gson errorBodyGson = new Gson();
        if (!StringUtils.isNull(errorBody)) {
            try {
                serviceError = errorBodyGson.fromJson(errorBody, ServiceError.class);
            } catch (JsonSyntaxException e) {
                AxisLogger.instance().e(TAG, "JSON properly not formed", e);
            }
        }
        return serviceError;
    }

    public Retrofit.Builder createAdapter() {
        // The base client is applied first. The auth and base-URL interceptors are then appended
        // to the resulting OkHttp builder, in that order, and the Retrofit builder is set last.
        configureFromOkclient(httpClient.getOkHttpClient().build());

        addAuthToOkBuilder();
        addBaseUrlSelectionToOkBuilder();

        setAdapterBuilder(retrofit.getRetrofitBuilder());
        return getAdapterBuilder();
    }

    public void addAuthToOkBuilder() {
        // Passing this handler lets the interceptor create its own AuthorizationApi for token
        // refresh, from the same configured builder.
        getOkBuilder().addInterceptor(new AuthInterceptor(sessionManager, this));
    }

    public void addBaseUrlSelectionToOkBuilder() {
        // Hands both the main and the CDN base URLs to the interceptor, so it can choose between
        // them for each request.
        getOkBuilder().addInterceptor(new BaseUrlSelectionInterceptor(retrofit.getBaseUrl(), retrofit.getBaseUrlCdn()));
    }

    @Override
    public <S> S createService(Class<S> serviceClass) {
        return getAdapterBuilder().client(getOkBuilder().build()).build().create(serviceClass);
    }
}
