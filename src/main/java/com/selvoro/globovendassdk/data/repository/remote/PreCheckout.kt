/*
 * Builds the pre-checkout request from a User. fromUser splits the profile into a registration
 * form, built by formRegisterFromUser, and a subscription block for the chosen SKU. Response
 * carries back an optional draft cart ID.
 */
package com.selvoro.globovendassdk.data.repository.remote

import androidx.annotation.Keep
import com.selvoro.globovendassdk.data.model.CreateSubscription
import com.selvoro.globovendassdk.data.model.FormRegister
import com.selvoro.globovendassdk.data.model.User
import com.google.gson.annotations.SerializedName

class PreCheckout {

    @Keep
    data class Request(
        @SerializedName("form_register")
        val formRegister: FormRegister,
        @SerializedName("create_subscription")
        val createSubscription: CreateSubscription,
    ) {
        companion object {
            @JvmStatic
            fun fromUser(
                user: User,
                origin: String?,
                productId: String,
                purchaseToken: String?,
                draftCartId: String?
            ): Request {
                // A null optinGlobo becomes false, so an unknown opt-in is sent as declined.
                // purchaseToken and draftCartId may be null here, unlike in Checkout.Request.
                return Request(
                    formRegister = formRegisterFromUser(user = user, originId = origin),
                    createSubscription = CreateSubscription(
                        globoId = user.globoId,
                        optinGlobo = user.optinGlobo ?: false,
                        planChanged = true,
                        planSkuId = productId,
                        purchaseToken = purchaseToken,
                        draftCartId = draftCartId,
                        sourceApp = "mobile",
                    )
                )
            }
        }
    }

    /**
     * draftCartId has a default, so a response without that key leaves it null.
     */
    @Keep
    data class Response(
        var draftCartId: String? = null,
    ) {
    }
}
