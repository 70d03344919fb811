/*
 * Describes an item's entitlement state. Moshi parses it and uses false for isActivated when that
 * key is missing. It is copied through a Parcel field by field, in constructor order, and
 * createFromParcel must read in that same order.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Entitlement(
    @Json(name = "itemId") val itemId: String?,
    @Json(name = "isActivated") val isActivated: Boolean = false,
    @Json(name = "statusMessage") val statusMessage: String?,
    @Json(name = "expirationDate") val expirationDate: Long?,
    @Json(name = "firstPlayMessage") val firstPlayMessage: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        // The Boolean is stored as an Int, 1 for true and 0 for false; reading treats any nonzero
        // value as true.
        parcel.writeInt(if (isActivated) 1 else 0)
        parcel.writeString(statusMessage)
        // A nullable Long needs a presence flag. A 0 alone means null, while a 1 is followed by
        // the value; for example, 5000 is written as 1 and then 5000.
        if (expirationDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(expirationDate)
        }
        parcel.writeString(firstPlayMessage)
    }

    companion object CREATOR : Parcelable.Creator<Entitlement> {
        override fun createFromParcel(parcel: Parcel) = Entitlement(
            itemId = parcel.readString(),
            isActivated = parcel.readInt() != 0,
            statusMessage = parcel.readString(),
            expirationDate = if (parcel.readInt() == 0) null else parcel.readLong(),
            firstPlayMessage = parcel.readString(),
        )

        override fun newArray(size: Int): Array<Entitlement?> {
            return arrayOfNulls(size)
        }
    }
}
