/*
 * Gson model of a bookmark, pairing an item id with a Joda DateTime creation time. Both fields are
 * read-only and null when the JSON lacks them.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Bookmark, as the media-service API sends and takes it.
 */
public class Bookmark {
  @SerializedName("itemId")
  private String itemId = null;

  @SerializedName("creationDate")
  private DateTime creationDate = null;

  public Bookmark() {
    super();
  }

  public String getItemId() {
    return itemId;
  }

  public DateTime getCreationDate() {
    return creationDate;
  }
}
