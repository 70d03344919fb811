/*
 * Holds a user profile as parsed from JSON by Moshi's generated adapter and makes it Parcelable.
 * The parcel constructor reads fields in exactly the order writeToParcel writes them, so both
 * sides must change together.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Profile(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String?,
        @Json(name = "avatarUrl") val avatarUrl: String?,
        @Json(name = "audioPreferences") val audioPreferences: String?,
        @Json(name = "birthday") val birthday: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "purchaseEnabled") val purchaseEnabled: Boolean = false,
        @Json(name = "showSubtitles") val showSubtitles: Boolean = false,
        @Json(name = "primaryProfile") val primaryProfile: Boolean? = false,
        @Json(name = "isCurrent") val isCurrent: Boolean? = false,
        @Json(name = "kidMode") val kidMode: Boolean
) : Parcelable {
    /**
     * Because id is read with !!, a parcel whose first string is null throws NullPointerException
     * instead of building a Profile.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(avatarUrl)
        parcel.writeString(audioPreferences)
        parcel.writeString(birthday)
        parcel.writeString(email)
        // Non-null booleans are written as a single int, 1 for true and 0 for false.
        parcel.writeInt(if (purchaseEnabled) 1 else 0)
        parcel.writeInt(if (showSubtitles) 1 else 0)
        // Nullable booleans take two ints: a presence flag, then the value only when present. For
        // example, primaryProfile = false writes 1 then 0, while null writes only 0. The reader
        // consumes the second int only after a non-zero flag.
        parcel.writeInt(if (primaryProfile != null) 1 else 0)
        if (primaryProfile != null) parcel.writeInt(if (primaryProfile) 1 else 0)
        parcel.writeInt(if (isCurrent != null) 1 else 0)
        if (isCurrent != null) parcel.writeInt(if (isCurrent) 1 else 0)
        parcel.writeInt(if (kidMode) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel) = Profile(parcel)
            override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
        }
    }
}
