/*
 * Holds the summary of one page, its id, key, path, title and template, as Gson reads it from the
 * media-service API. The class can be carried between Android components as a Parcel, with CREATOR
 * rebuilding it through the package-private Parcel constructor. All five strings can only be read
 * from outside and are set by Gson or by unparceling.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * PageSummary, as the media-service API sends and takes it.
 */
public class PageSummary implements Parcelable {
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

  public PageSummary() {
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

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(key);
    dest.writeValue(path);
    dest.writeValue(title);
    dest.writeValue(template);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The read order must stay id, key, path, title, template to match writeToParcel; a null written
   * for any field reads back as null.
   */
  PageSummary(Parcel in) {
    id = (String) in.readValue(PageSummary.class.getClassLoader());
    key = (String) in.readValue(PageSummary.class.getClassLoader());
    path = (String) in.readValue(PageSummary.class.getClassLoader());
    title = (String) in.readValue(PageSummary.class.getClassLoader());
    template = (String) in.readValue(PageSummary.class.getClassLoader());
  }

  public static final Parcelable.Creator<PageSummary> CREATOR =
      new Parcelable.Creator<PageSummary>() {
        @Override
        public PageSummary createFromParcel(Parcel parcel) {
          return new PageSummary(parcel);
        }

        @Override
        public PageSummary[] newArray(int i) {
          return new PageSummary[i];
        }
      };
}
