package br.com.jalvenex.data.model

import androidx.annotation.Keep
import t.j.a.k
import t.j.a.n

/**
 * Both fields are non-null, so every instance carries a pin and scope.
 */
@n(generateAdapter = true)
@Keep
data class PinValidation(
        @k(name = "pin") val pin: String,
        @k(name = "scope") val scope: String
)
