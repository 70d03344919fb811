/*
 * Plain holder for address, country and nif, each of them optional and null by default.
 */
package com.selvoro.globovendassdk.data.model

data class Siscoserv(
    val address: String? = null,
    val country: String? = null,
    val nif: String? = null
)
