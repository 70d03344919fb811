/*
 * Represents one page from the media service: its id, key, path, title and template name, a
 * system-page flag, an optional item in full detail, and a list of page entries. Gson binds the
 * fields from JSON, and the class offers only getters. The parcel methods carry the eight values
 * in one fixed order, and the item and entries are parceled through their own classes.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page, as the media-service API sends and takes it.
 */
public class Page implements Parcelable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("key")
  private String key = null;

  @SerializedName("path")
  private String path = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("template")
  private String template = null;

  /**
   * Boxed, so a missing key reads as null, and getIsSystemPage passes that null through; unboxing
   * it would throw.
   */
  @SerializedName("isSystemPage")
  private Boolean isSystemPage = null;

  /**
   * Parcels as a full ItemDetail, including its own nested show, season, seasons and episodes, so
   * the parcel grows with that whole tree.
   */
  @SerializedName("item")
  private ItemDetail item = null;

  @SerializedName("entries")
  private List<PageEntry> entries = null;

  public Page() {
    super();
  }

  public String getId() {
    return id;
  }

  public String getKey() {
    return key;
  }

  public String getPath() {
    return path;
  }

  public String getTitle() {
    return title;
  }

  public String getTemplate() {
    return template;
  }

  public Boolean getIsSystemPage() {
    return isSystemPage;
  }

  public ItemDetail getItem() {
    return item;
  }

  public List<PageEntry> getEntries() {
    return entries;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(key);
    dest.writeValue(path);
    dest.writeValue(title);
    dest.writeValue(template);
    dest.writeValue(isSystemPage);
    dest.writeValue(item);
    dest.writeValue(entries);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads in write order; five String fields come first, so a shift among them would silently
   * mislabel values rather than fail on a cast.
   */
  Page(Parcel in) {
    id = (String) in.readValue(Page.class.getClassLoader());
    key = (String) in.readValue(Page.class.getClassLoader());
    path = (String) in.readValue(Page.class.getClassLoader());
    title = (String) in.readValue(Page.class.getClassLoader());
    template = (String) in.readValue(Page.class.getClassLoader());
    isSystemPage = (Boolean) in.readValue(Page.class.getClassLoader());
    item = (ItemDetail) in.readValue(Page.class.getClassLoader());
    entries = (List<PageEntry>) in.readValue(Page.class.getClassLoader());
  }

  public static final Parcelable.Creator<Page> CREATOR =
      new Parcelable.Creator<Page>() {
        @Override
        public Page createFromParcel(Parcel parcel) {
          return new Page(parcel);
        }

        @Override
        public Page[] newArray(int i) {
          return new Page[i];
        }
      };
}
