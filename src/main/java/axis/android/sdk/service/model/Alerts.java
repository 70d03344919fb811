/*
 * Parcelable model with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing. CREATOR is what lets Android rebuild an instance from a Parcel.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Alerts, as the media-service API sends and takes it.
 */
public class Alerts implements Parcelable {
  public Alerts() {
    super();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  Alerts(Parcel in) {
  }

  public static final Parcelable.Creator<Alerts> CREATOR =
      new Parcelable.Creator<Alerts>() {
        @Override
        public Alerts createFromParcel(Parcel parcel) {
          return new Alerts(parcel);
        }

        @Override
        public Alerts[] newArray(int i) {
          return new Alerts[i];
        }
      };
}
