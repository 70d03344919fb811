/*
 * Carries a single flag saying whether DRM licenses are handled automatically when downloading
 * protected sources, and makes it Parcelable by writing that flag as one int.
 */
package com.bitmovin.player.offline

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.config.Configuration

/**
 * Configuration for offline-related behavior.
 *
 * @param shouldAutomaticallyHandleDrmLicenses Flag for automatically handling DRM licenses
 *                                             when downloading DRM protected sources.
 */
class OfflineTweaksConfiguration @JvmOverloads constructor(
        val shouldAutomaticallyHandleDrmLicenses: Boolean = true
) : Configuration() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0; createFromParcel reads one int back and treats any nonzero value as
        // true, so both sides must stay in step.
        parcel.writeInt(if (shouldAutomaticallyHandleDrmLicenses) 1 else 0)
    }

    companion object {
        /**
         * Android finds the CREATOR by this static field name when rebuilding the object from a
         * Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<OfflineTweaksConfiguration> = ParcelCreator()

        private class ParcelCreator: Parcelable.Creator<OfflineTweaksConfiguration> {
            override fun createFromParcel(parcel: Parcel): OfflineTweaksConfiguration {
                return OfflineTweaksConfiguration(parcel.readInt() != 0)
            }

            override fun newArray(size: Int) = arrayOfNulls<OfflineTweaksConfiguration>(size)
        }
    }
}
