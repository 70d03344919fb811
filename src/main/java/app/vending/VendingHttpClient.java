/*
 * Builds the OkHttp client for vending platform calls and keeps it alongside the VendingPlatform.
 * Outside production it installs an SSL socket factory from an SSLContext set up with
 * TrustAllCertificatesManager, uses TrustAllHostnameVerifier, and adds a logging interceptor ahead
 * of HttpHeaderInterceptor. In production only the header interceptor is added. Both set-ups get
 * 30-second read, write and connect timeouts.
 */
package app.vending;

import android.util.Log;

import com.selvoro.globovendassdk.data.service.network.HttpHeaderInterceptor;
import com.selvoro.globovendassdk.data.service.network.VendingPlatform;

import purchase.remote.EnvironmentHolder;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VendingHttpClient {

    public final VendingPlatform platform;

    public final OkHttpClient okHttpClient;

    public VendingHttpClient(VendingPlatform platform) {
        this.platform = platform;

        // The Boolean is unboxed by the if, so a null would throw NullPointerException. The catch
        // turns that, and any SSL set-up failure, into a RuntimeException from the constructor.
        Boolean notProduction = EnvironmentHolder.isNotProduction();
        OkHttpClient.Builder okHttpBuilder;
        try {
            if (notProduction) {
                final X509TrustManager trustManager = new TrustAllCertificatesManager();
                final TrustManager[] trustAllCerts = new TrustManager[]{trustManager};

                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new SecureRandom());

                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                okHttpBuilder = new OkHttpClient.Builder();
                // OkHttp takes the trust manager together with the socket factory, so the same
                // instance given to the SSLContext is passed here.
                okHttpBuilder.sslSocketFactory(sslSocketFactory, trustManager);
                okHttpBuilder.hostnameVerifier(new TrustAllHostnameVerifier());
                // Interceptors run in the order they are added, so logging sees each request
                // before HttpHeaderInterceptor handles it.
                okHttpBuilder.addInterceptor(new LoggingInterceptor());
                okHttpBuilder.addInterceptor(new HttpHeaderInterceptor());
            } else {
                okHttpBuilder = new OkHttpClient.Builder();
                okHttpBuilder.addInterceptor(new HttpHeaderInterceptor());
            }
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }

        // Applied after either branch, so both configurations share the same timeouts.
        okHttpClient = okHttpBuilder.readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Logs each request's URL, connection, headers and method, then the response URL, elapsed
     * time, headers and code. As an application interceptor it usually sees a null connection.
     * Being an inner class, each instance holds a reference to the enclosing client.
     */
    public class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            Log.d("a", String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));
            Log.d("a", "Request using method: " + request.method());

            Response response = chain.proceed(request);

            // Elapsed nanoseconds are divided by 1e6 for milliseconds; 1,500,000 ns prints as
            // "1.5ms".
            long t2 = System.nanoTime();
            Log.d("a", String.format("Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));
            Log.d("a", "Response code: " + response.code());

            return response;
        }
    }
}
