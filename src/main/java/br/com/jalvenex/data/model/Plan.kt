/*
 * Describes a plan as a JSON model read and written by Moshi's generated adapter, and lets it pass
 * between Android components as a Parcelable. The private parcel constructor must read values in
 * exactly the order writeToParcel writes them.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Plan(
        @Json(name = "id") val id: String?,
        @Json(name = "price") val price: String?,
        @Json(name = "recurrence") val recurrence: String?,
        @Json(name = "benefits") val benefits: List<Benefit>?

) : Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            {
                // A leading int marks whether benefits was null (0) or present. A present list is
                // followed by its size and then each Benefit in turn, so two benefits read as 1,
                // 2, then two Benefit records.
                if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    val list = ArrayList<Benefit>(size)
                    repeat(size) {
                        list.add(Benefit.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            }() as List<Benefit>?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(price)
        parcel.writeString(recurrence)
        // This must mirror the read in the parcel constructor. Changing the order, or adding a
        // value on one side only, shifts every later value.
        if (benefits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(benefits.size)
            benefits.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Plan> {
            override fun createFromParcel(parcel: Parcel) = Plan(parcel)
            override fun newArray(size: Int): Array<Plan?> = arrayOfNulls(size)
        }
    }
}
