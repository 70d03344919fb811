/*
 * Describes a content entry with a required name and path, plus optional id, image, watch
 * progress, classification, last-watched time and removal text. Every optional field defaults to
 * null, so JSON that omits it still parses. It can be built by Moshi or kotlinx.serialization and
 * passed between Android components as a Parcelable. writeToParcel and the private constructor
 * share one field order. Each nullable number, flag or classification is preceded by an int
 * marker: 0 for null, 1 for present.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@Keep
@JsonClass(generateAdapter = true)
data class Item(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "name")
    val name: String,
    @Json(name = "comingSoon")
    val comingSoon: Boolean? = null,
    @Json(name = "imageUrl")
    val imageUrl: String? = null,
    @Json(name = "path")
    val path: String,
    @Json(name = "percentWatched")
    val percentWatched: Float? = null,
    @Json(name = "classification")
    val classification: ClassificationCode? = null,
    @Json(name = "lastWatchedDate")
    val lastWatchedDate: Long? = null,
    @Json(name = "removeItem")
    val removeItem: String? = null
) : Parcelable {
    /**
     * Reads in writeToParcel's order: id, name, comingSoon, imageUrl, path, percentWatched,
     * classification, lastWatchedDate, removeItem; changing one side without the other corrupts
     * every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.run {
            if (readInt() == 0) null else readInt()
        },
        parcel.readString()!!,
        parcel.run {
            if (readInt() == 0) null else readInt() != 0
        },
        parcel.readString(),
        parcel.readString()!!,
        parcel.run {
            if (readInt() == 0) null else readFloat()
        },
        parcel.run {
            // ClassificationCode's CREATOR reads back exactly what classification.writeToParcel
            // wrote.
            if (readInt() == 0) null else ClassificationCode.CREATOR.createFromParcel(this)
        },
        parcel.run {
            if (readInt() == 0) null else readLong()
        },
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // For example, id 42 is written as 1, 42 and a null id as a single 0, so the reader
            // checks the marker before reading a value.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
        }
        parcel.writeString(name)
        parcel.run {
            if (comingSoon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The boolean is stored as an int, 1 for true and 0 for false, after the presence
                // marker.
                writeInt(if (comingSoon) 1 else 0)
            }
        }
        parcel.writeString(imageUrl)
        parcel.writeString(path)
        parcel.run {
            if (percentWatched == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(percentWatched)
            }
        }
        parcel.run {
            if (classification == null) {
                writeInt(0)
            } else {
                writeInt(1)
                classification.writeToParcel(this, flags)
            }
        }
        parcel.run {
            if (lastWatchedDate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Stored as a 64-bit long and read back with readLong.
                writeLong(lastWatchedDate)
            }
        }
        parcel.writeString(removeItem)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = object : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }
}
