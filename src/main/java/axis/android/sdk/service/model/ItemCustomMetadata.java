/*
 * Gson model of one custom name and value pair on an item, with value equality and Parcelable
 * support. Two entries are equal when both strings match, nulls included, and hashCode hashes the
 * same pair, so duplicates collapse into one in a HashSet.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * ItemCustomMetadata, as the media-service API sends and takes it.
 */
public class ItemCustomMetadata implements Parcelable {
  @SerializedName("name")
  private String name = null;

  @SerializedName("value")
  private String value = null;

  public ItemCustomMetadata() {
    super();
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means only exact ItemCustomMetadata
    // instances can be equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ItemCustomMetadata that = (ItemCustomMetadata) o;
    return Objects.equals(this.name, that.name)
        && Objects.equals(this.value, that.value);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, value);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The name goes first and the value second; the Parcel constructor reads them in this order.
    dest.writeValue(name);
    dest.writeValue(value);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  ItemCustomMetadata(Parcel in) {
    name = (String) in.readValue(ItemCustomMetadata.class.getClassLoader());
    value = (String) in.readValue(ItemCustomMetadata.class.getClassLoader());
  }

  /**
   * CREATOR is the static field Android looks up to rebuild instances from a Parcel, and newArray
   * creates arrays of the requested size.
   */
  public static final Parcelable.Creator<ItemCustomMetadata> CREATOR =
      new Parcelable.Creator<ItemCustomMetadata>() {
        @Override
        public ItemCustomMetadata createFromParcel(Parcel parcel) {
          return new ItemCustomMetadata(parcel);
        }

        @Override
        public ItemCustomMetadata[] newArray(int i) {
          return new ItemCustomMetadata[i];
        }
      };
}
