/*
 * Subscription and provisioning states, mapped from JSON by each constant's @Json name and carried
 * in Parcels by constant name.
 */
package br.com.jalvenex.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class AccountStatus(
    val value: String
) : Parcelable {
    @Json(name = "Cancelled") CANCELLED("Cancelled"),
    @Json(name = "notSubscribed") NOT_SUBSCRIBED("NotSubscribed"),
    @Json(name = "successful") SUCCESSFUL("Successful"),
    @Json(name = "SuspendedByPaymentIssues") SUSPENDED("SuspendedByPaymentIssues"),
    @Json(name = "ScheduledCancellation") SCHEDULED_CANCELLATION("ScheduledCancellation"),
    @Json(name = "PaymentIssues") PAYMENT_ISSUES("PaymentIssues"),
    @Json(name = "Active") ACTIVE("Active"),
    @Json(name = "Trial") TRIAL("Trial"),

    @Json(name = "failedDependencyMpxProv") FAILED_DEPENDENCY_MPX_PROV("failedDependencyMpxProv"),
    @Json(name = "failedDependencyMpx") FAILED_DEPENDENCY_MPX("failedDependencyMpx"),
    @Json(name = "failedDependencyProv") FAILED_DEPENDENCY_PROV("failedDependencyProv"),
    @Json(name = "inAppError") INAPP_ERROR("inAppError");

    override fun describeContents() = 0

    /**
     * Writes the constant name, such as "CANCELLED", rather than value, because createFromParcel
     * resolves it with valueOf, which only accepts constant names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AccountStatus> {
        /**
         * Throws if the string is null or names no constant, and returns the existing enum
         * singleton.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<AccountStatus>(size)
    }
}
