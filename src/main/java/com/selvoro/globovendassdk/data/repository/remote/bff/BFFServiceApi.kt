/*
 * Declares the BFF endpoints that Retrofit turns into calls through BFFPlatformClient.service.
 * Each method returns an unexecuted Call, which the caller runs synchronously or enqueues. Every
 * path starts with a slash, so it resolves against the host root and ignores any path in the base
 * URL. Methods typed Call<Void> have no body to read, so their outcome comes from the HTTP status
 * alone.
 */
package com.selvoro.globovendassdk.data.repository.remote.bff

import com.selvoro.globovendassdk.data.model.Agreement
import com.selvoro.globovendassdk.data.model.AssociatedLogin
import com.selvoro.globovendassdk.data.model.City
import com.selvoro.globovendassdk.data.model.Eligible
import com.selvoro.globovendassdk.data.model.QuerySubscription
import com.selvoro.globovendassdk.data.model.State
import com.selvoro.globovendassdk.data.model.User
import com.selvoro.globovendassdk.data.repository.remote.Checkout
import com.selvoro.globovendassdk.data.repository.remote.PreCheckout
import com.selvoro.globovendassdk.data.repository.remote.input.EligibleRequest
import com.selvoro.globovendassdk.data.repository.remote.input.SubscriptionConfirmationRequest
import com.selvoro.globovendassdk.data.service.network.response.ComplementaryFormsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BFFServiceApi {

    /**
     * Retrofit URL-encodes the email into the path, and the answer is only the status code.
     */
    @GET("/google/users/{email}/exists")
    fun checkEmail(@Path("email") email: String): Call<Void>

    @GET("/google/user/globoId/{globo_id}/data")
    fun getUser(@Path("globo_id") globoId: String): Call<User>

    @GET("/google/address/{country_id}/states")
    fun getStates(@Path("country_id") countryId: String): Call<List<State>>

    /**
     * Takes a state id, as returned by getStates for a country, and lists that state's cities.
     */
    @GET("/google/address/{state_id}/cities")
    fun citiesByState(@Path("state_id") stateId: String): Call<List<City>>

    /**
     * The request carries the user's current tokens for each sku along with the product being
     * checked.
     */
    @POST("/google/v2/eligibility/check")
    fun eligible(@Body eligibleRequest: EligibleRequest): Call<Eligible>

    @POST("/google/checkout")
    fun checkout(@Body checkoutRequest: Checkout.Request): Call<Void>

    @POST("/google/subscription/confirmation")
    fun confirmSubscription(@Body confirmationRequest: SubscriptionConfirmationRequest): Call<Void>

    @POST("/google/purchase/check")
    fun querySubscription(@Body query: QuerySubscription.Request): Call<QuerySubscription.Response>

    @POST("/google/purchase/check/email")
    fun associatedLogin(@Body request: AssociatedLogin.Request): Call<AssociatedLogin.Response>

    @POST("/google/precheckout")
    fun preCheckout(@Body request: PreCheckout.Request): Call<PreCheckout.Response>

    @GET("/google/{sku_product_id}/agreement")
    fun fetchAgreement(@Path("sku_product_id") skuProduct: String): Call<Agreement>

    /**
     * Sends the same PreCheckout.Request type that preCheckout posts, keyed by globoId in the
     * path.
     */
    @PUT("/google/complementary-data/{globo_id}")
    fun updateUser(
        @Path("globo_id") globoId: String,
        @Body request: PreCheckout.Request
    ): Call<Void>

    @GET("/google/{sku_product_id}/forms")
    fun forms(@Path("sku_product_id") skuProduct: String): Call<ComplementaryFormsResponse>
}
