/*
 * Describes playback settings: a heartbeat frequency, a list of view event points and three chain
 * play values, each filled by Gson from the key of the same name. Equality, hashing and text
 * output cover all five fields. writeToParcel and the Parcel constructor transfer them as five
 * tagged values in a fixed order that both must share.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AppConfigPlayback implements Parcelable {
  @SerializedName("heartbeatFrequency")
  private Integer heartbeatFrequency = null;

  /**
   * Unlike the Integer fields, the point list starts empty, so a missing key gives an empty list;
   * its BigDecimal entries compare with scale, so [0.5] and [0.50] are unequal.
   */
  @SerializedName("viewEventPoints")
  private List<BigDecimal> viewEventPoints = new ArrayList<>();

  @SerializedName("chainPlaySqueezeback")
  private Integer chainPlaySqueezeback = null;

  @SerializedName("chainPlayTimeout")
  private Integer chainPlayTimeout = null;

  @SerializedName("chainPlayCountdown")
  private Integer chainPlayCountdown = null;

  public AppConfigPlayback() {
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
    AppConfigPlayback appConfigPlayback = (AppConfigPlayback) o;
    // Lists compare element by element in order, so the same points in a different order make two
    // playback configs unequal.
    return Objects.equals(this.heartbeatFrequency, appConfigPlayback.heartbeatFrequency) &&
            Objects.equals(this.viewEventPoints, appConfigPlayback.viewEventPoints) &&
            Objects.equals(this.chainPlaySqueezeback, appConfigPlayback.chainPlaySqueezeback) &&
            Objects.equals(this.chainPlayTimeout, appConfigPlayback.chainPlayTimeout) &&
            Objects.equals(this.chainPlayCountdown, appConfigPlayback.chainPlayCountdown);
  }

  @Override
  public int hashCode() {
    return Objects.hash(heartbeatFrequency, viewEventPoints, chainPlaySqueezeback, chainPlayTimeout, chainPlayCountdown);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppConfigPlayback {\n");

    sb.append("    heartbeatFrequency: ").append(toIndentedString(heartbeatFrequency)).append("\n");
    sb.append("    viewEventPoints: ").append(toIndentedString(viewEventPoints)).append("\n");
    sb.append("    chainPlaySqueezeback: ").append(toIndentedString(chainPlaySqueezeback)).append("\n");
    sb.append("    chainPlayTimeout: ").append(toIndentedString(chainPlayTimeout)).append("\n");
    sb.append("    chainPlayCountdown: ").append(toIndentedString(chainPlayCountdown)).append("\n");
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
    dest.writeValue(heartbeatFrequency);
    // The list is written as a list value whose entries each go through writeValue, each
    // BigDecimal in its Serializable form.
    dest.writeValue(viewEventPoints);
    // The three chain play Integers sit next to each other in both methods; because they share a
    // type, a reordering on one side only would swap values without any exception.
    dest.writeValue(chainPlaySqueezeback);
    dest.writeValue(chainPlayTimeout);
    dest.writeValue(chainPlayCountdown);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  AppConfigPlayback(Parcel in) {
    heartbeatFrequency = (Integer) in.readValue(null);
    // BigDecimal's loader is passed because the entries of the list are read back as Serializable
    // objects.
    viewEventPoints = (List<BigDecimal>) in.readValue(BigDecimal.class.getClassLoader());
    chainPlaySqueezeback = (Integer) in.readValue(null);
    chainPlayTimeout = (Integer) in.readValue(null);
    chainPlayCountdown = (Integer) in.readValue(null);
  }

  public static final Parcelable.Creator<AppConfigPlayback> CREATOR =
          new Parcelable.Creator<AppConfigPlayback>() {
            @Override
            public AppConfigPlayback createFromParcel(Parcel parcel) {
              return new AppConfigPlayback(parcel);
            }

      @Override
            public AppConfigPlayback[] newArray(int i) {
              return new AppConfigPlayback[i];
            }
          };
}
