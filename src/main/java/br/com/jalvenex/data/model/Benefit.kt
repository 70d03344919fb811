/*
 * One optional benefit label, decoded by Moshi from the "label" JSON key and parceled as a single
 * string.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Benefit(
        @Json(name = "label") val label: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<Benefit> {
        /**
         * Reads back the one string writeToParcel wrote, so a null label round trips as null.
         */
        override fun createFromParcel(parcel: Parcel): Benefit {
            return Benefit(parcel.readString())
        }

        override fun newArray(size: Int): Array<Benefit?> {
            return arrayOfNulls(size)
        }
    }
}
