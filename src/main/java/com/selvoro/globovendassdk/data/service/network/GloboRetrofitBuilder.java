package com.selvoro.globovendassdk.data.service.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import purchase.remote.EnvironmentHolder;

/**
 * Criar o build do objeto retrofit2 para uso.
 */
public class GloboRetrofitBuilder {

    /**
     * Criar uma instancia do Retrofit 2 para a url base
     * @return Retrofit
     */
    public static Retrofit build(String baseUrl) {
        // Each call builds a new OkHttp client with its own connection pool.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }

    /**
     * Obter o cliente OkHttp
     * @return OkHttpClient
     */
    private static OkHttpClient getClient() {
        // The header interceptor is added first, so the logging interceptor sees the headers it
        // adds. Only the read timeout is set; other timeouts keep OkHttp defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                                            .addInterceptor(new HttpHeaderInterceptor())
                                            .readTimeout(30, TimeUnit.SECONDS);
        if (EnvironmentHolder.isNotProduction()) {
            builder.addInterceptor(loggingInterceptor());
        }
        return builder.build();
    }

    /**
     * Obter o interceptor de log das requisições
     * @return Interceptor
     */
    private static HttpLoggingInterceptor loggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs full headers and bodies, token headers included.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }
}
