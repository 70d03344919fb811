/*
 * Room entity for the deviceAccount table, keyed by externalId; every other column has a default,
 * so only externalId is required.
 */
package br.com.jalvenex.local.account

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "deviceAccount")
data class DeviceAccountLocal(
    @PrimaryKey
    val externalId: String,
    val deviceId: String? = null,
    val name: String = "",
    val type: String? = null,
    val registrationDate: Long? = null
)
