/*
 * Wraps the list of subscription plans from the configuration's "plans" key, with value equality
 * and Parcelable support for its single field.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class AppConfigSubscription implements Parcelable {
  /**
   * Unlike the list fields of the display, i18n and playback models, plans starts null, so a
   * missing key leaves null rather than an empty list.
   */
  @SerializedName("plans")
  private List<Plan> plans = null;

  public AppConfigSubscription() {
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
    AppConfigSubscription appConfigSubscription = (AppConfigSubscription) o;
    // Two instances are equal when both plan lists are null or both hold equal plans in the same
    // order.
    return Objects.equals(this.plans, appConfigSubscription.plans);
  }

  @Override
  public int hashCode() {
    return Objects.hash(plans);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppConfigSubscription {\n");

    sb.append("    plans: ").append(toIndentedString(plans)).append("\n");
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
    dest.writeValue(plans);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  AppConfigSubscription(Parcel in) {
    // Reads the one value writeToParcel wrote, passing Plan's class loader so Parcelable plan
    // entries can be recreated; the cast does not verify the element type.
    plans = (List<Plan>) in.readValue(Plan.class.getClassLoader());
  }

  /**
   * newArray returns an array of nulls for the platform to fill; createFromParcel delegates to the
   * Parcel constructor.
   */
  public static final Parcelable.Creator<AppConfigSubscription> CREATOR =
          new Parcelable.Creator<AppConfigSubscription>() {
            @Override
            public AppConfigSubscription createFromParcel(Parcel parcel) {
              return new AppConfigSubscription(parcel);
            }

            @Override
            public AppConfigSubscription[] newArray(int i) {
              return new AppConfigSubscription[i];
            }
          };
}
