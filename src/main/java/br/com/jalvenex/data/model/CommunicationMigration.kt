/*
 * Holds the texts, the target app id and the information link that describe a move to a new app.
 * Moshi parses it from snake_case keys, and it can also be passed through a Parcel. writeToParcel
 * and createFromParcel must stay in step. Six strings are written in constructor order and read
 * back by position, so reordering or adding a field on one side only shifts every later value.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CommunicationMigration(
    @Json(name = "migration_communication_new_app_id") val newAppId: String,
    @Json(name = "migration_communication_title") val title: String,
    @Json(name = "migration_communication_message") val message: String,
    @Json(name = "migration_communication_button_title") val newAppButton: String,
    @Json(name = "migration_communication_information_button_title") val informationButton: String,
    @Json(name = "migration_communication_information_url") val informationUrl: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order of these writes fixes the order in which createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(newAppId)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(newAppButton)
        parcel.writeString(informationButton)
        parcel.writeString(informationUrl)
    }

    companion object CREATOR : Parcelable.Creator<CommunicationMigration> {
        /**
         * Every field is non-null, so a null read throws NullPointerException instead of building
         * a partial object.
         */
        override fun createFromParcel(parcel: Parcel) =
            CommunicationMigration(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<CommunicationMigration?> =
            arrayOfNulls(size)
    }

}
