package axis.android.sdk.service.api;

import axis.android.sdk.service.model.PinResetRequest;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * forgotPin authenticates as accountAuth, while resetPin and verifyEmail each name their own type.
 * A null PinResetRequest makes Retrofit fail resetPin with IllegalArgumentException. All three
 * discard the response body.
 */
public interface SupportApi {
    /**
     * Forgot PIN
     * <p>
     * Initiate forgot PIN flow for the current account
     */
    @Headers({"type: accountAuth", "scope: Catalog"})
    @POST("request-pin-reset")
    Observable<Response<Void>> forgotPin();

    /**
     * Reset PIN
     *
     * @param pinResetRequest Reset PIN request body
     */
    @Headers({"type: resetPinAuth", "scope: "})
    @POST("reset-pin")
    Observable<Response<Void>> resetPin(
            @Body PinResetRequest pinResetRequest
    );

    /**
     * Verify e-mail
     *
     * @param lang               ISO 639-1 language override
     */
    @Headers({"type: verifyEmailAuth", "scope: "})
    @POST("verify-email")
    Observable<Response<Void>> verifyEmail(
            @Query("lang") String lang
    );
}
