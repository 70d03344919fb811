/*
 * Describes an account device; only externalId is required, and name defaults to empty text.
 */
package br.com.jalvenex.data.account

import androidx.annotation.Keep

@Keep
data class AccountDevice(
    val externalId: String,
    val deviceId: String? = null,
    val name: String? = "",
    val type: String? = null,
    val registrationDate: Long? = null
)
