/*
 * Wraps the list of themes for the display section of the configuration, read by Gson from the
 * "themes" key and carried between Android components as a Parcelable holding a single value.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AppConfigDisplay implements Parcelable{

  /**
   * Starts as an empty list rather than null, so a config without a "themes" key yields an empty
   * list; the Parcel constructor still sets null if null was written.
   */
  @SerializedName("themes")
  private List<Theme> themes = new ArrayList<>();

  public AppConfigDisplay() {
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
    AppConfigDisplay appConfigDisplay = (AppConfigDisplay) o;
    return Objects.equals(this.themes, appConfigDisplay.themes);
  }

  @Override
  public int hashCode() {
        return Objects.hash(themes);
      }


  @Override
  public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AppConfigDisplay {\n");
    sb.append("    themes: ").append(toIndentedString(themes)).append("\n");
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
    dest.writeValue(themes);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  AppConfigDisplay(Parcel in) {
    // Reads back the single value written by writeToParcel, using Theme's class loader so
    // Parcelable theme entries can be recreated; the element type of the list is not checked at
    // runtime.
    themes = (List<Theme>) in.readValue(Theme.class.getClassLoader());
  }

  public static final Parcelable.Creator<AppConfigDisplay> CREATOR =
          new Parcelable.Creator<AppConfigDisplay>() {
    @Override
            public AppConfigDisplay createFromParcel(Parcel parcel) {
      return new AppConfigDisplay(parcel);
    }

    @Override
            public AppConfigDisplay[] newArray(int i) {
      return new AppConfigDisplay[i];
    }
  };
}
