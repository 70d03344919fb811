/*
 * Holds an offer's ownership and type strings, which can be read from JSON by Moshi or
 * kotlinx.serialization and passed between Android components as a Parcelable.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
@Keep
data class Offer(
    @Json(name = "ownership") val ownership: String? = null,
    @Json(name = "type") val type: String? = null
) : Parcelable {

    /**
     * Writes ownership first, then type; createFromParcel reads them back in that same order, so
     * reordering either side would swap the two fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ownership)
        out.writeString(type)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Offer> {
            override fun createFromParcel(parcel: Parcel): Offer {
                return Offer(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Offer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
