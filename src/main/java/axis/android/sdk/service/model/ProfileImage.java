/*
 * Describes one selectable profile picture: an id, a title, an ordering number and a map of
 * images. Gson fills it from the API, and it can be passed between components as a Parcel through
 * CREATOR. All four fields can only be read from outside and are set only by Gson or by
 * unparceling.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Map;

/**
 * ProfileImage, as the media-service API sends and takes it.
 */
public class ProfileImage implements Parcelable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("title")
  private String title = null;

  /**
   * A BigDecimal, so Gson keeps the exact decimal from the JSON instead of rounding it into a
   * double.
   */
  @SerializedName("order")
  private BigDecimal order = null;

  @SerializedName("images")
  private Map<String,String> images = null;

  public ProfileImage() {
    super();
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public BigDecimal getOrder() {
    return order;
  }

  public Map<String,String> getImages() {
    return images;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(title);
    dest.writeValue(order);
    dest.writeValue(images);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads id, title, order, images in the order they were written; the map cast is unchecked.
   */
  ProfileImage(Parcel in) {
    id = (String) in.readValue(ProfileImage.class.getClassLoader());
    title = (String) in.readValue(ProfileImage.class.getClassLoader());
    order = (BigDecimal) in.readValue(ProfileImage.class.getClassLoader());
    images = (Map<String,String>) in.readValue(ProfileImage.class.getClassLoader());
  }

  public static final Parcelable.Creator<ProfileImage> CREATOR =
      new Parcelable.Creator<ProfileImage>() {
        @Override
        public ProfileImage createFromParcel(Parcel parcel) {
          return new ProfileImage(parcel);
        }

        @Override
        public ProfileImage[] newArray(int i) {
          return new ProfileImage[i];
        }
      };
}
