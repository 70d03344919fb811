/*
 * Holds a user account that Moshi reads from JSON and that Android passes between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR rebuilds the account
 * by reading them back in that same order. Each nullable field is written as an int presence flag:
 * 0 means null, and 1 is followed by the value. Lists go as a count followed by their elements.
 * Any field that is added, removed or reordered must be changed in both methods, or every later
 * read will shift.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Account(
    @Json(name = "externalId") val externalId: String,
    @Json(name = "deviceId") val deviceId: String? = null,
    @Json(name = "isPinEnabled") val isPinEnabled: Boolean? = false,
    @Json(name = "name") val name: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "isMarketingEnabled") val isMarketingEnabled: Boolean? = false,
    @Json(name = "ageRating") val ageRating: ClassificationCode? = null,
    @Json(name = "maxProfilesPerAccount") val maxProfilesPerAccount: Int,
    @Json(name = "profiles") val profiles: List<Profile> = emptyList(),
    @Json(name = "status") val status: AccountStatus? = null,
    @Json(name = "alert") val alert: AccountError? = null,
    @Json(name = "authProvider") val authProvider: String,
    @Json(name = "entitlements") val entitlements: List<Entitlement>? = null,
    @Json(name = "isAuthProviderMigrated") val isAuthProviderMigrated: Boolean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = object : Parcelable.Creator<Account> {
            // Kotlin evaluates named arguments in the order they are written, so this order is the
            // read order and must match writeToParcel. A null externalId or authProvider would
            // throw here.
            override fun createFromParcel(parcel: Parcel): Account {
                return Account(
                    externalId = parcel.readString()!!,
                    deviceId = parcel.readString(),
                    isPinEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    name = parcel.readString(),
                    email = parcel.readString(),
                    isMarketingEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    ageRating = if (parcel.readInt() == 0) null else ClassificationCode.CREATOR.createFromParcel(parcel),
                    maxProfilesPerAccount = parcel.readInt(),
                    profiles = ArrayList<Profile>().apply { repeat(parcel.readInt()) { add(Profile.CREATOR.createFromParcel(parcel)) } },
                    status = if (parcel.readInt() == 0) null else AccountStatus.CREATOR.createFromParcel(parcel),
                    alert = if (parcel.readInt() == 0) null else AccountError.CREATOR.createFromParcel(parcel),
                    authProvider = parcel.readString()!!,
                    entitlements = if (parcel.readInt() == 0) null else ArrayList<Entitlement>().apply { repeat(parcel.readInt()) { add(Entitlement.CREATOR.createFromParcel(parcel)) } },
                    isAuthProviderMigrated = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            // Required by Parcelable.Creator for typed arrays; it creates no accounts.
            override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(externalId)
        parcel.writeString(deviceId)
        // For example, true is written as 1 then 1, false as 1 then 0, and null as a single 0.
        if (isPinEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPinEnabled) 1 else 0)
        }
        parcel.writeString(name)
        parcel.writeString(email)
        if (isMarketingEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMarketingEnabled) 1 else 0)
        }
        // The nested object is written inline after the flag, and the reader decodes it with
        // ClassificationCode.CREATOR.
        if (ageRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ageRating.writeToParcel(parcel, flags)
        }
        parcel.writeInt(maxProfilesPerAccount)
        // The count comes first so the reader knows how many elements to read. An empty list
        // writes just 0 and reads back as an empty list, never null.
        parcel.writeInt(profiles.size)
        profiles.forEach { it.writeToParcel(parcel, flags) }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
        if (alert == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alert.writeToParcel(parcel, flags)
        }
        parcel.writeString(authProvider)
        // Null is written as 0, while an empty list is written as 1 then 0, so null and empty stay
        // distinct when read back.
        if (entitlements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(entitlements.size)
            entitlements.forEach { it.writeToParcel(parcel, flags) }
        }
        // This is the last value in the parcel, and it is consumed by the final argument in
        // createFromParcel.
        if (isAuthProviderMigrated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAuthProviderMigrated) 1 else 0)
        }
    }
}
