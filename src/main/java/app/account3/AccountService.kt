/*
 * Declares Retrofit suspend endpoints for the account: reading and updating it, setting,
 * validating and resetting its PIN, entitlement cancellation and several e-mail requests. Retrofit
 * generates the implementation, and calls with no declared result discard the response body and
 * signal failure by throwing. validatePin returns a PinToken, while updateAccount takes a PIN
 * token string as a header.
 */
package app.account3

import br.com.jalvenex.data.model.Account
import br.com.jalvenex.data.model.AccountPut
import br.com.jalvenex.data.model.Cancellation
import br.com.jalvenex.data.model.CancellationResponse
import br.com.jalvenex.data.model.CookieBanner
import br.com.jalvenex.data.model.Pin
import br.com.jalvenex.data.model.PinToken
import br.com.jalvenex.data.model.PinValidation
import br.com.jalvenex.data.model.ResetPin
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface AccountService {
    @GET("account")
    suspend fun getAccount(): Account

    /**
     * The token string is sent unchanged as the X-Pin-Token header.
     */
    @PUT("account")
    suspend fun updateAccount(
        @Body account: AccountPut,
        @Header("X-Pin-Token") pinToken: String,
    )

    @PUT("account/pin")
    suspend fun updatePin(
        @Body pin: Pin,
    )

    /**
     * encoded = true makes Retrofit insert the map's keys and values without percent-encoding
     * them, so callers must pass text that is already encoded.
     */
    @GET("account/entitlement/{movieId}/cancellation")
    suspend fun getCancellation(
        @Path("movieId") movieId: Int,
        @QueryMap(encoded = true) cancellation: Map<String, String>,
    )

    @POST("account/entitlement/{movieId}/cancellation")
    suspend fun requestCancellation(
        @Path("movieId") movieId: Int,
        @Body cancellation: Cancellation,
    ): CancellationResponse

    @POST("account/send-confirmation-email")
    suspend fun sendConfirmationEmail()

    /**
     * X-Authorization carries the uuid here, while checkEmail sends an e-mail address in the same
     * header.
     */
    @POST("account/pin/reset")
    suspend fun resetPin(
        @Body resetPin: ResetPin,
        @Header("X-Authorization") uuid: String,
    )

    @POST("account/pin/send-reset-email")
    suspend fun sendResetPinEmail()

    @GET("lgpd-terms")
    suspend fun getLgpdTerms(): CookieBanner

    @POST("account/pin/validate")
    suspend fun validatePin(
        @Body pinValidation: PinValidation,
    ): PinToken


    @POST("account/check-email")
    suspend fun checkEmail(
        @Header("X-Authorization") email: String,
    )
}
