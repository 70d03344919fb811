/*
 * Body posted by confirmSubscription; when token is null, the Gson built in BFFPlatformClient
 * leaves that field out of the JSON.
 */
package com.selvoro.globovendassdk.data.repository.remote.input

import com.selvoro.globovendassdk.data.repository.remote.enuns.OperationType

data class SubscriptionConfirmationRequest(
    val globoId: String,
    val currentProduct: String,
    val newProduct: String,
    val token: String?,
    val operationType: OperationType,
    val channel: String,
    val contractAccepted: Boolean
)
