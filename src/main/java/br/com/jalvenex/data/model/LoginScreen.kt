/*
 * Reads login purchase button text from the JSON key purchase_button, and because the field is
 * non-null, a missing key makes Moshi parsing fail.
 */
package br.com.jalvenex.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class LoginScreen(
    @Json(name = "purchase_button") val purchaseButton: String
) : Parcelable
