package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * UserRating, as the media-service API sends and takes it.
 */
public class UserRating {
  @SerializedName("rating")
  private Integer rating = null;

  public UserRating() {
    super();
  }

  public Integer getRating() {
    return rating;
  }
}
