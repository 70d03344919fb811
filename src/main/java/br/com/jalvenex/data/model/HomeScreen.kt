/*
 * Holds the home screen's pull_to_refresh_cache_in_seconds value under the name
 * accountUpdateInterval and sends it through a Parcel as one int.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HomeScreen(
    @Json(name = "pull_to_refresh_cache_in_seconds")
    val accountUpdateInterval: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(accountUpdateInterval = parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accountUpdateInterval)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Android the static field it needs, and createFromParcel
     * reads back the single int that writeToParcel wrote.
     */
    companion object CREATOR : Parcelable.Creator<HomeScreen> {
        override fun createFromParcel(parcel: Parcel): HomeScreen {
            return HomeScreen(parcel)
        }

        override fun newArray(size: Int): Array<HomeScreen?> {
            return arrayOfNulls(size)
        }
    }
}
