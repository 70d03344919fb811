/*
 * Builds the base OkHttp client configuration: a BASIC-level logging interceptor, a 10 MB disk
 * cache in the app's cache directory, and fixed timeouts. Each getOkHttpClient call returns a
 * fresh builder. The cache is optional: if it cannot be created, the builder gets a null cache and
 * responses are not cached.
 */
package axis.android.sdk.client.base.network;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import axis.android.sdk.system.services.log.AxisLogger;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class AxisHttpClient {
    private static final String TAG = AxisHttpClient.class.getSimpleName();
    public Application application;

    public AxisHttpClient(Application application) {
        this.application = application;
    }

    @NonNull
    public OkHttpClient.Builder getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // BASIC logs only request and response lines, without headers or bodies. The timeouts are
        // 6 seconds to connect and 10 seconds each to read and to write.
        builder.addInterceptor(getLoggingInterceptor(HttpLoggingInterceptor.Level.BASIC))
                .cache(provideCache(application))
                .connectTimeout(6000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS);

        return builder;
    }

    @Nullable
    private Cache provideCache(@NonNull Application application) {
        Cache cache = null;
        try {
            // 10 * 1024 * 1024 gives 10,485,760 bytes, stored in the http-cache subfolder of
            // getCacheDir().
            cache = new Cache(new File(application.getCacheDir(), "http-cache"),
                    10 * 1024 * 1024); // 10 MB
        } catch (Exception e) {
            AxisLogger.instance().e(TAG, "Could not create cache", e);
        }
        return cache;
    }

    @NonNull
    public Interceptor getLoggingInterceptor(HttpLoggingInterceptor.Level level) {
        // A new interceptor is created at the level given. getOkHttpClient always passes BASIC.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(level);
        return httpLoggingInterceptor;
    }
}
