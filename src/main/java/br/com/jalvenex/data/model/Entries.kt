/*
 * Entries is a model read from JSON by Moshi or kotlinx.serialization and passed between Android
 * components in a Parcel. The Parcel constructor must read the fields in the same order that
 * writeToParcel writes them. The nullable fields template, list and id are each preceded by an int
 * flag of 1 or 0, so a null value survives the round trip. Any change to the field order has to be
 * made in both places.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Keep
@Serializable
@JsonClass(generateAdapter = true)
data class Entries(
    @Json(name = "template")
    val template: TrackType?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "list")
    var list: ListItems?,
    @Json(name = "imageUrl")
    val imageUrl: String? = null,
    @Json(name = "text")
    val text: String? = null,
    @Json(name = "trackId")
    val id: Int?
) : Parcelable {
    /**
     * A 0 flag makes takeIf return null, so nothing more is read for that field. For example, a 1
     * for template is followed by the enum name that TrackType.valueOf turns back into a
     * TrackType.
     */
    constructor(parcel: Parcel) : this(
        template = parcel.readInt().takeIf { it != 0 }?.let { TrackType.valueOf(parcel.readString()!!) },
        title = parcel.readString(),
        list = parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<ListItems>().createFromParcel(parcel) },
        imageUrl = parcel.readString(),
        text = parcel.readString(),
        id = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        template?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        parcel.writeString(title)
        list?.let {
            parcel.writeInt(1)
            // ListItems is written inline with its own writeToParcel rather than with
            // writeParcelable, so the reader must call its creator directly.
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(imageUrl)
        parcel.writeString(text)
        id?.let {
            parcel.writeInt(1)
            // A primitive Int cannot carry null, so the flag is needed: an id of 7 writes 1 and
            // then 7, while a null id writes only 0.
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Entries> = object : Parcelable.Creator<Entries> {
            override fun createFromParcel(parcel: Parcel): Entries {
                return Entries(parcel)
            }

            override fun newArray(size: Int): Array<Entries?> {
                return arrayOfNulls(size)
            }
        }
    }
}
