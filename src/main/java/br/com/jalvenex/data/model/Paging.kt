/*
 * Carries the next-page string from a paged response so it can travel through a Parcel or through
 * kotlinx.serialization.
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
data class Paging(
    @Json(name = "next") val next: String?
) : Parcelable {

    /**
     * Writes only next, which createFromParcel reads back; a null next is written and read back as
     * null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(next)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Paging> {
            // Must read exactly the fields that writeToParcel wrote, in the same order.
            override fun createFromParcel(parcel: Parcel): Paging {
                return Paging(parcel.readString())
            }

            override fun newArray(size: Int): Array<Paging?> {
                return arrayOfNulls(size)
            }
        }
    }
}
