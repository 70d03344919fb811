package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * TokenRefreshRequest, as the media-service API sends and takes it.
 */
public class TokenRefreshRequest {
  @SerializedName("token")
  private String token = null;

  public TokenRefreshRequest() {
    super();
  }

  public void setToken(String token) {
    this.token = token;
  }
}
