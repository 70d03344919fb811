/*
 * Records where the user is in an item and when it was last watched; Gson maps each field by its
 * @SerializedName key.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Watched, as the media-service API sends and takes it.
 */
public class Watched {
  @SerializedName("itemId")
  private String itemId = null;

  /**
   * A boxed Integer left null until set, so an absent position stays distinct from a position of
   * zero.
   */
  @SerializedName("position")
  private Integer position = null;

  @SerializedName("lastWatchedDate")
  private DateTime lastWatchedDate = null;

  public Watched() {
    super();
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }

  public Integer getPosition() {
    return position;
  }

  public void setPosition(Integer position) {
    this.position = position;
  }

  public DateTime getLastWatchedDate() {
    return lastWatchedDate;
  }

  public void setLastWatchedDate(DateTime lastWatchedDate) {
    this.lastWatchedDate = lastWatchedDate;
  }
}
