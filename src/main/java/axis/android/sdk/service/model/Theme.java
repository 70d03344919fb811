/*
 * Carries no fields yet is Parcelable, so it can ride in an Intent or Bundle; writing and reading
 * both touch nothing, which keeps them in step.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Theme, as the media-service API sends and takes it.
 */
public class Theme implements Parcelable {
  public Theme() {
    super();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  Theme(Parcel in) {
  }

  /**
   * Android finds this static field by name when it rebuilds a Theme from a parcel.
   */
  public static final Parcelable.Creator<Theme> CREATOR =
      new Parcelable.Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel parcel) {
          return new Theme(parcel);
        }

        @Override
        public Theme[] newArray(int i) {
          return new Theme[i];
        }
      };
}
