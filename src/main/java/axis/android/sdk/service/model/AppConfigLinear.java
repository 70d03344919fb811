/*
 * Models the linear section of the configuration as two optional day counts, read by Gson from
 * viewingWindowDaysAfter and viewingWindowDaysBefore and moved between Android components through
 * a Parcel with the after count first.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AppConfigLinear implements Parcelable {
  /**
   * Both counts are boxed Integers that stay null when the key is absent, so unboxing one without
   * a null check would throw a NullPointerException.
   */
  @SerializedName("viewingWindowDaysAfter")
  private Integer viewingWindowDaysAfter = null;

  @SerializedName("viewingWindowDaysBefore")
  private Integer viewingWindowDaysBefore = null;

  public AppConfigLinear() {
    super();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppConfigLinear appConfigLinear = (AppConfigLinear) o;
    return Objects.equals(this.viewingWindowDaysAfter, appConfigLinear.viewingWindowDaysAfter) &&
            Objects.equals(this.viewingWindowDaysBefore, appConfigLinear.viewingWindowDaysBefore);
  }

  @Override
  public int hashCode() {
    return Objects.hash(viewingWindowDaysAfter, viewingWindowDaysBefore);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppConfigLinear {\n");

    sb.append("    viewingWindowDaysAfter: ").append(toIndentedString(viewingWindowDaysAfter)).append("\n");
    sb.append("    viewingWindowDaysBefore: ").append(toIndentedString(viewingWindowDaysBefore)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The after count must come before the before count here and in the Parcel constructor;
    // because both are Integers, reversing only one side would not throw but would silently
    // exchange the two values.
    dest.writeValue(viewingWindowDaysAfter);
    dest.writeValue(viewingWindowDaysBefore);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  AppConfigLinear(Parcel in) {
    // A null class loader is enough for Integer, and a null that was written comes back as null.
    viewingWindowDaysAfter = (Integer) in.readValue(null);
    viewingWindowDaysBefore = (Integer) in.readValue(null);
  }

  public static final Parcelable.Creator<AppConfigLinear> CREATOR =
          new Parcelable.Creator<AppConfigLinear>() {
            @Override
            public AppConfigLinear createFromParcel(Parcel parcel) {
              return new AppConfigLinear(parcel);
            }

      @Override
            public AppConfigLinear[] newArray(int i) {
              return new AppConfigLinear[i];
            }
          };
}
