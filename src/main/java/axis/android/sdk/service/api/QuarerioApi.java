package axis.android.sdk.service.api;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * url is percent-encoded as a plain query value, and subCode is sent as sub.
 */
public interface QuarerioApi {

    /**
     * Quarerio Proxy
     *
     * Proxy requests to Quarerio endpoints
     *
     * @param url URL to proxy
     */
    @GET("quarerio/xml-proxy")
    Observable<Response<Void>> proxyCall(
            @Query("url") String url,
            @Query("sub") String subCode
    );
}
