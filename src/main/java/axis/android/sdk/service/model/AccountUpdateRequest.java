/*
 * Request body carrying only the playback rating guard. The fluent setter returns this, so the
 * body can be built inline, as new AccountUpdateRequest().minRatingPlaybackGuard(x).
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * AccountUpdateRequest, as the media-service API sends and takes it.
 */
public class AccountUpdateRequest {
  @SerializedName("minRatingPlaybackGuard")
  private String minRatingPlaybackGuard = null;

  public AccountUpdateRequest() {
    super();
  }

  public AccountUpdateRequest minRatingPlaybackGuard(String minRatingPlaybackGuard) {
    this.minRatingPlaybackGuard = minRatingPlaybackGuard;
    return this;
  }
}
