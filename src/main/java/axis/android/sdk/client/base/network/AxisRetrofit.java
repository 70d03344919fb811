/*
 * Holds the main and CDN base URLs and builds the shared Retrofit setup. The builder points at the
 * CDN URL and uses scalar and Gson converters plus an RxJava call adapter, and its Gson reads and
 * writes Joda date types.
 */
package axis.android.sdk.client.base.network;

import android.support.annotation.NonNull;

import axis.android.sdk.client.base.network.gson.DateTimeTypeAdapter;
import axis.android.sdk.client.base.network.gson.LocalDateTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AxisRetrofit {

    private String baseUrl;

    private String baseUrlCdn;

    public AxisRetrofit(String baseUrl, String baseUrlCdn) {
        this.baseUrl = baseUrl;
        this.baseUrlCdn = baseUrlCdn;
    }

    @NonNull
    public Retrofit.Builder getRetrofitBuilder() {
        // The builder's base is the CDN URL, and BaseUrlSelectionInterceptor rewrites each request
        // to the host that fits it. Retrofit asks converter factories in the order they were
        // added, so scalars are tried before Gson.
        return new Retrofit.Builder()
                .baseUrl(baseUrlCdn)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonCustomConverterFactory.create(providesGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    @NonNull
    public Gson providesGson() {
        // Each call builds a new Gson that maps DateTime and LocalDate through the ISO adapters in
        // the gson package.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter());
        gsonBuilder.registerTypeAdapter(LocalDate.class, new LocalDateTypeAdapter());
        return gsonBuilder.create();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseUrlCdn() {
        return baseUrlCdn;
    }

}
