/*
 * Models one navigation link with a label, a path, an optional featured flag and nested child
 * entries, so entries form a tree. Gson binds the fields from JSON, and the parcel methods carry
 * all four values in one fixed order. The class overrides neither equals nor hashCode, so two
 * entries compare by identity.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * NavEntry, as the media-service API sends and takes it.
 */
public class NavEntry implements Parcelable {
  @SerializedName("label")
  private String label = null;

  @SerializedName("path")
  private String path = null;

  /**
   * Boxed Boolean, so an entry whose JSON lacks the key gives null rather than false.
   */
  @SerializedName("featured")
  private Boolean featured = null;

  /**
   * Each child is itself a NavEntry, so parceling recurses down the tree through writeValue and
   * this class's CREATOR.
   */
  @SerializedName("children")
  private List<NavEntry> children = null;

  public NavEntry() {
    super();
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public Boolean getFeatured() {
    return featured;
  }

  public List<NavEntry> getChildren() {
    return children;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(label);
    dest.writeValue(path);
    dest.writeValue(featured);
    dest.writeValue(children);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads in writeToParcel's order; label and path are both Strings, so swapping them in only one
   * method would silently exchange them.
   */
  NavEntry(Parcel in) {
    label = (String) in.readValue(NavEntry.class.getClassLoader());
    path = (String) in.readValue(NavEntry.class.getClassLoader());
    featured = (Boolean) in.readValue(NavEntry.class.getClassLoader());
    children = (List<NavEntry>) in.readValue(NavEntry.class.getClassLoader());
  }

  public static final Parcelable.Creator<NavEntry> CREATOR =
      new Parcelable.Creator<NavEntry>() {
        @Override
        public NavEntry createFromParcel(Parcel parcel) {
          return new NavEntry(parcel);
        }

        @Override
        public NavEntry[] newArray(int i) {
          return new NavEntry[i];
        }
      };
}
