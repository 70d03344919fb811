/*
 * Error message model read from JSON. The action callback is marked @Transient so it stays out of
 * serialization, and icon has no @Json annotation, so it maps under its own name.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ErrorModel @JvmOverloads constructor(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Transient
    var action: () -> Unit = {},
    @Json(name = "errorDetails")
    val errorDetails: ErrorDetail? = null,
    val icon: Int? = null
)
