/*
 * Error payload with an optional message and link, decoded from JSON by a Moshi-generated adapter
 * and passed between Android components as a Parcelable.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AccountError(
        @Json(name = "message") val message: String? = null,
        @Json(name = "link") val link: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(link)
    }

    companion object CREATOR : Parcelable.Creator<AccountError> {
        /**
         * Reads fields in the order writeToParcel wrote them, message then link; swapping either
         * side swaps the values. Nulls round trip.
         */
        override fun createFromParcel(parcel: Parcel) =
                AccountError(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) =
                arrayOfNulls<AccountError>(size)
    }
}
