/*
 * Holds six required concurrency and lock values together; the @Keep annotation stops code
 * shrinking from removing or renaming it.
 */
package br.com.jalvenex.data.player.concurrency

import androidx.annotation.Keep

@Keep
data class ConcurrencyData(
    val concurrencyInstance: String,
    val updateLockInterval: Int,
    val concurrencyServiceUrl: String,
    val lockId: String,
    val lockSequenceToken: String,
    val lock: String
)
