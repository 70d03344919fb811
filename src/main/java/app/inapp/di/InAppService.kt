/*
 * Retrofit endpoint for subscription info; a null status leaves out the query parameter.
 */
package app.inapp.di

import br.com.jalvenex.data.model.InAppPurchase
import retrofit2.http.GET
import retrofit2.http.Query

interface InAppService {

    @GET("subscription-info")
    suspend fun getSubscriptionInfo(@Query("status") accountStatus: String?): InAppPurchase
}
