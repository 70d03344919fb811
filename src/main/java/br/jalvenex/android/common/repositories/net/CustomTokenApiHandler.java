/*
 * ApiHandler variant whose requests carry a token set at runtime. setToken stores the token and
 * rebuilds the OkHttp builder with an interceptor built around it plus base-URL selection. It then
 * attaches the injected Retrofit builder. createAdapter returns null here, and the adapter builder
 * comes from prepareAdapter instead.
 */
package br.jalvenex.android.common.repositories.net;

import android.support.annotation.NonNull;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;

import retrofit2.Retrofit;

public class CustomTokenApiHandler extends ApiHandler {

    @NonNull
    private final AxisHttpClient httpClient;
    @NonNull
    private final AxisRetrofit retrofit;

    private String token;

    public CustomTokenApiHandler(@NonNull AxisHttpClient httpClient, @NonNull AxisRetrofit retrofit, @NonNull SessionManager sessionManager) {
        super(httpClient, retrofit, sessionManager);
        this.httpClient = httpClient;
        this.retrofit = retrofit;
    }

    public void setToken(String token) {
        this.token = token;
        prepareAdapter();
    }

    @Override
    public void addAuthToOkBuilder() {
        // The interceptor captures the token value at this moment, so changing the token needs
        // another setToken call, which runs prepareAdapter again.
        getOkBuilder().addInterceptor(new LimitedTimeTokenAuthInterceptor(token));
    }

    @Override
    public Retrofit.Builder createAdapter() {
        return null;
    }

    private void prepareAdapter() {
        // Order matters: the ok builder is configured from the shared client first, the auth and
        // base-URL interceptors are added to it next, and the Retrofit builder is attached last.
        configureFromOkclient(httpClient.getOkHttpClient().build());

        addAuthToOkBuilder();
        addBaseUrlSelectionToOkBuilder();

        setAdapterBuilder(retrofit.getRetrofitBuilder());
    }
}
