/*
 * Holds a button's text and link target, mapped from JSON keys text and href, and parcels the two
 * strings by writing and reading them in the same order.
 */
package br.com.jalvenex.data.communication.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DataInfoButton(
        @Json(name = "text")
        var text: String?,
        @Json(name = "href")
        var href: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(href)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataInfoButton> = object : Parcelable.Creator<DataInfoButton> {
            // Communication's CREATOR calls this right after reading a marker, so these two reads
            // must match the two writes in writeToParcel.
            override fun createFromParcel(parcel: Parcel) = DataInfoButton(
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int): Array<DataInfoButton?> = arrayOfNulls(size)
        }
    }
}
