/*
 * Carries current and new products with an operation type, proration mode and draft cart ID; all
 * fields are mutable and nullable, and the class implements Serializable.
 */
package com.selvoro.globovendassdk.data.model

import com.selvoro.globovendassdk.data.repository.remote.enuns.OperationType
import com.selvoro.globovendassdk.data.repository.remote.enuns.ProrationMode

import java.io.Serializable

data class Eligible(
    var currentProduct: Product? = null,
    var newProduct: Product? = null,
    var operationType: OperationType? = null,
    var prorationMode: ProrationMode? = null,
    var draftCartId: String? = null,
) : Serializable
