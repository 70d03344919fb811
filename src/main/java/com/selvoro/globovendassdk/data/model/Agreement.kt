/*
 * Holds an agreement's HTML text and its version, which defaults to zero.
 */
package com.selvoro.globovendassdk.data.model

data class Agreement(
    var html: String? = null,
    var version: Int = 0
)
