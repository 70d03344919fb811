package axis.android.sdk.service;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the OkHttp and Retrofit builders that the service interfaces are created from.
 */
public class ApiClient {

    private OkHttpClient.Builder okBuilder;
    private Retrofit.Builder adapterBuilder;

    /**
     * Starts a new OkHttp builder from the given client, keeping its interceptors and settings.
     */
    public void configureFromOkclient(OkHttpClient okClient) {
        this.okBuilder = okClient.newBuilder();
    }

    public OkHttpClient.Builder getOkBuilder() {
        return okBuilder;
    }

    public Retrofit.Builder getAdapterBuilder() {
        return adapterBuilder;
    }

    public void setAdapterBuilder(Retrofit.Builder adapterBuilder) {
        this.adapterBuilder = adapterBuilder;
    }

    public <S> S createService(Class<S> serviceClass) {
        return adapterBuilder.client(okBuilder.build()).build().create(serviceClass);
    }
}
