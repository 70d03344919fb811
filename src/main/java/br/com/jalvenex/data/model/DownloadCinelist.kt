/*
 * Wraps one download path, read from the path_cinelist_download JSON key, and lets it cross a
 * Parcel as a single string.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DownloadCinelist(
    @Json(name = "path_cinelist_download") val pathCinelistToDownload: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pathCinelistToDownload)
    }

    companion object CREATOR : Parcelable.Creator<DownloadCinelist> {
        /**
         * Reads back the one string that writeToParcel wrote; a null value throws because the path
         * is non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            DownloadCinelist(parcel.readString()!!)

        override fun newArray(size: Int): Array<DownloadCinelist?> {
            return arrayOfNulls(size)
        }
    }
}
