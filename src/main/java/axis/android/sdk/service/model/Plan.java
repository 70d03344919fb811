/*
 * Parcelable holder for a plan with no fields: writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so the two stay in step and CREATOR returns a fresh empty instance
 * each time.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plan, as the media-service API sends and takes it.
 */
public class Plan implements Parcelable {
  public Plan() {
    super();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  Plan(Parcel in) {
  }

  public static final Parcelable.Creator<Plan> CREATOR =
      new Parcelable.Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel parcel) {
          return new Plan(parcel);
        }

        @Override
        public Plan[] newArray(int i) {
          return new Plan[i];
        }
      };
}
