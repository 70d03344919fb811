/*
 * Model holding a map of image strings. Gson fills it from JSON, and it can also travel between
 * Android components as a Parcelable. The map is stored whole with writeValue and read back with
 * readValue, both of which accept null.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * ChomecastRecieverBackgroundImages, as the media-service API sends and takes it.
 */
public class ChomecastRecieverBackgroundImages implements Parcelable {
  @SerializedName("images")
  private Map<String,String> images = null;

  public ChomecastRecieverBackgroundImages() {
    super();
  }

  public Map<String,String> getImages() {
    return images;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue puts a type tag before the map, so the Parcel constructor must read it back with
    // readValue from the same position.
    dest.writeValue(images);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  ChomecastRecieverBackgroundImages(Parcel in) {
    images = (Map<String,String>) in.readValue(ChomecastRecieverBackgroundImages.class.getClassLoader());
  }

  public static final Parcelable.Creator<ChomecastRecieverBackgroundImages> CREATOR =
      new Parcelable.Creator<ChomecastRecieverBackgroundImages>() {
        @Override
        public ChomecastRecieverBackgroundImages createFromParcel(Parcel parcel) {
          return new ChomecastRecieverBackgroundImages(parcel);
        }

        @Override
        public ChomecastRecieverBackgroundImages[] newArray(int i) {
          return new ChomecastRecieverBackgroundImages[i];
        }
      };
}
