/*
 * Holds the url of a media file, bound by Gson from the "url" key; the class has no setter and
 * does not implement Parcelable.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * MediaFile, as the media-service API sends and takes it.
 */
public class MediaFile {
  /**
   * The hyphens in "HD-720" and "HD-1080" cannot appear in Java names, so SerializedName maps them
   * to HD_720 and HD_1080, while getValue returns the hyphenated form.
   */
  public enum ResolutionEnum {
    @SerializedName("SD")
    SD("SD"),

    @SerializedName("HD-720")
    HD_720("HD-720"),

    @SerializedName("HD-1080")
    HD_1080("HD-1080");

    private String value;

    ResolutionEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("url")
  private String url = null;

  public MediaFile() {
    super();
  }

  public String getUrl() {
    return url;
  }
}
