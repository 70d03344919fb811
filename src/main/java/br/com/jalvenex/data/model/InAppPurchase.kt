/*
 * Describes an in-app purchase offer: its background image, app id, labels, plans and whether
 * buying is enabled. Moshi builds it from JSON, and it travels between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor must handle the fields in the same
 * order. Each nullable non-string field is preceded by an int marker: 0 for null, 1 for present.
 * CREATOR is the entry point Android calls to rebuild an instance.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Representa o objeto In App Purchase, contendo informações gerais sobre o produto
 *
 */
@Keep
@JsonClass(generateAdapter = true)
data class InAppPurchase(
    @Json(name = "backgroundImageUrl")
    val backgroundImageUrl: String?,
    @Json(name = "appId")
    val appId: String?,
    @Json(name = "labels")
    val labels: Labels?,
    @Json(name = "plans")
    val plans: List<Plan>?,
    @Json(name = "isPurchaseEnabled")
    val isPurchaseEnabled: Boolean?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * read onto the wrong bytes.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.run { if (readInt() == 0) null else parcelableCreator<Labels>().createFromParcel(this) },
        parcel.run {
            if (readInt() == 0) null else {
                // The count follows the presence marker; for example two plans are stored as 1, 2,
                // then each plan's own data.
                val elementsCount = readInt()
                val list = ArrayList<Plan>(elementsCount)
                repeat(elementsCount) {
                    // Each plan is decoded by Plan's own CREATOR, which consumes exactly what
                    // Plan.writeToParcel wrote.
                    list.add(Plan.CREATOR.createFromParcel(parcel))
                }
                list
            }
        },
        parcel.run { if (readInt() == 0) null else readInt() != 0 }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundImageUrl)
        parcel.writeString(appId)
        parcel.run {
            if (labels == null) {
                writeInt(0)
            } else {
                writeInt(1)
                labels.writeToParcel(this, flags)
            }
        }
        parcel.run {
            if (plans == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Size goes before the elements so the reader knows how many plans to read.
                writeInt(plans.size)
                plans.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.run {
            if (isPurchaseEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isPurchaseEnabled) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<InAppPurchase> {
        override fun createFromParcel(parcel: Parcel): InAppPurchase {
            return InAppPurchase(parcel)
        }

        override fun newArray(size: Int): Array<InAppPurchase?> {
            return arrayOfNulls(size)
        }
    }
}
