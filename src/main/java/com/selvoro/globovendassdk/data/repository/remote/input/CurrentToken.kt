/*
 * Pairs an sku with its current token; EligibleRequest sends a list of these.
 */
package com.selvoro.globovendassdk.data.repository.remote.input

data class CurrentToken(
    val sku: String,
    val currentToken: String
)
