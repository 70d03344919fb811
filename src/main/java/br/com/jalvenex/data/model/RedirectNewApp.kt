/*
 * Holds six required strings read from the migration JSON keys, and is Parcelable so one instance
 * can be put in an Intent or Bundle and rebuilt on the other side.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RedirectNewApp(
    @Json(name = "drasano_migration_new_app_id") val newAppId: String,
    @Json(name = "drasano_migration_title") val title: String,
    @Json(name = "drasano_migration_message") val message: String,
    @Json(name = "drasano_migration_button") val newAppButton: String,
    @Json(name = "drasano_migration_information") val informationButton: String,
    @Json(name = "drasano_migration_information_url") val informationUrl: String
): Parcelable {

    /**
     * Writes the six strings in constructor order. createFromParcel reads them back by position,
     * so any added or reordered field must change both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(newAppId)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(newAppButton)
        parcel.writeString(informationButton)
        parcel.writeString(informationUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedirectNewApp> {
        /**
         * Each non-null assertion throws if a null string is read. Parcels written by
         * writeToParcel hold no nulls, because every field is non-null.
         */
        override fun createFromParcel(parcel: Parcel): RedirectNewApp {
            return RedirectNewApp(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Arrays start empty, and the platform fills them when it unparcels lists of this type.
         */
        override fun newArray(size: Int): Array<RedirectNewApp?> {
            return arrayOfNulls(size)
        }
    }
}
