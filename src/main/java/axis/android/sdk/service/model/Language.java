/*
 * Carries no fields, so its parcel round trip writes and reads nothing, and each rebuilt Language
 * is a new empty object.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Language, as the media-service API sends and takes it.
 */
public class Language implements Parcelable {
  public Language() {
    super();
  }

  /**
   * Left empty because there is no state to write, and the Parcel constructor reads nothing to
   * match.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  Language(Parcel in) {
  }

  public static final Parcelable.Creator<Language> CREATOR =
      new Parcelable.Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel parcel) {
          return new Language(parcel);
        }

        @Override
        public Language[] newArray(int i) {
          return new Language[i];
        }
      };
}
