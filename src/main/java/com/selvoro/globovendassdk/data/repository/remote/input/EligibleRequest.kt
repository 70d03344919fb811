/*
 * Body for the eligibility check; CHANNEL is not applied automatically, so callers must pass it as
 * channel.
 */
package com.selvoro.globovendassdk.data.repository.remote.input

data class EligibleRequest(
    val channel: String,
    val globoId: String,
    val product: String,
    val currentTokens: List<CurrentToken>
) {
    companion object {
        const val CHANNEL = "GOOGLE"
    }
}
