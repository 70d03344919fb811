/*
 * Mutable product record that implements Serializable so it can pass through Java serialization.
 */
package com.selvoro.globovendassdk.data.model

import java.io.Serializable

data class Product(
    var androidSku: String? = null,
    var period: String? = null,
    var name: String? = null,
    var email: String? = null
) : Serializable
