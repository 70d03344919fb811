/*
 * Gson model of a content classification (code, name, numeric level, advisory text and image map)
 * that can also travel in a Parcel. writeToParcel writes the five fields in a fixed order and the
 * Parcel constructor reads them back in that same order, so adding or moving a field means
 * changing both methods together.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Classification, as the media-service API sends and takes it.
 */
public class Classification implements Parcelable {
  @SerializedName("code")
  private String code = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("level")
  private Integer level = null;

  @SerializedName("advisoryText")
  private String advisoryText = null;

  @SerializedName("images")
  private Map<String,String> images = null;

  public Classification() {
    super();
  }

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  public Integer getLevel() {
    return level;
  }

  public String getAdvisoryText() {
    return advisoryText;
  }

  public Map<String,String> getImages() {
    return images;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type and accepts null, so unset fields survive the round
    // trip as null.
    dest.writeValue(code);
    dest.writeValue(name);
    dest.writeValue(level);
    dest.writeValue(advisoryText);
    dest.writeValue(images);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Each readValue cast must match the type written in that slot; reading the slots out of order
   * throws ClassCastException.
   */
  Classification(Parcel in) {
    code = (String) in.readValue(Classification.class.getClassLoader());
    name = (String) in.readValue(Classification.class.getClassLoader());
    level = (Integer) in.readValue(Classification.class.getClassLoader());
    advisoryText = (String) in.readValue(Classification.class.getClassLoader());
    images = (Map<String,String>) in.readValue(Classification.class.getClassLoader());
  }

  public static final Parcelable.Creator<Classification> CREATOR =
      new Parcelable.Creator<Classification>() {
        @Override
        public Classification createFromParcel(Parcel parcel) {
          return new Classification(parcel);
        }

        @Override
        public Classification[] newArray(int i) {
          return new Classification[i];
        }
      };
}
