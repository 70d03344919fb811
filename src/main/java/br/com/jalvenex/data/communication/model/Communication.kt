/*
 * Holds a message with title, description, image, a show-once flag and up to three call-to-action
 * buttons, read from JSON through Moshi's generated adapter and passed between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle fields in the same
 * order. Before each nullable non-string field comes an int marker: 0 for null, 1 for present.
 */
package br.com.jalvenex.data.communication.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Communication(
        @Json(name = "title")
        var title: String?,
        @Json(name = "description")
        var description: String?,
        @Json(name = "imageUrl")
        var imageUrl: String?,
        @Json(name = "showOnce")
        var showOnce: Boolean?,
        @Json(name = "cta1")
        var cta1: DataInfoButton?,
        @Json(name = "cta2")
        var cta2: DataInfoButton?,
        @Json(name = "cta3")
        var cta3: DataInfoButton?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(imageUrl)
        // The Boolean takes two ints, marker 1 then 1 for true or 0 for false; null writes only
        // marker 0.
        showOnce.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        // A present button writes its marker and then its own two strings, so
        // DataInfoButton.CREATOR must read them right after that marker.
        cta1.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        cta2.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        cta3.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Communication> = object : Parcelable.Creator<Communication> {
            // Reads in write order; when a marker is 0 the value is not read, so null consumes one
            // int and a present field consumes its marker plus its data.
            override fun createFromParcel(parcel: Parcel) = Communication(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else DataInfoButton.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else DataInfoButton.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else DataInfoButton.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Communication?> = arrayOfNulls(size)
        }
    }
}
