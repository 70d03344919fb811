/*
 * Carries a download-engine status across process boundaries as a Parcelable: a version number, 1
 * unless set otherwise, and a Bundle of extras. writeToParcel writes the version and then the
 * bundle, the Parcel constructor reads them back in that same order, and CREATOR builds instances
 * through that constructor.
 */
package com.briridor.virtuososdk.download;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.internal.interfaces.IVirtuosoDownloadEngineStatus;

public class VirtuosoEngineStatus implements IVirtuosoDownloadEngineStatus {
    public int version = 1;
    public Bundle extras;

    public VirtuosoEngineStatus() {
        super();
        extras = new Bundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeBundle(extras);
    }

    public static final Parcelable.Creator<IVirtuosoDownloadEngineStatus> CREATOR = new Parcelable.Creator<IVirtuosoDownloadEngineStatus>() {

        @Override
        public IVirtuosoDownloadEngineStatus createFromParcel(Parcel source) {
            return new VirtuosoEngineStatus(source);
        }

        @Override
        public IVirtuosoDownloadEngineStatus[] newArray(int size) {
            return new VirtuosoEngineStatus[size];
        }

    };

    public VirtuosoEngineStatus(Parcel in) {
        version = in.readInt();
        // Passing this class's loader lets the Bundle unparcel custom Parcelable values stored in
        // extras.
        extras = in.readBundle(VirtuosoEngineStatus.class.getClassLoader());
    }
}
