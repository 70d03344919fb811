package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SignUpResponse, as the media-service API sends and takes it.
 */
public class SignUpResponse {
  @SerializedName("tokens")
  private List<AccessToken> tokens = null;

  public SignUpResponse() {
    super();
  }

  public List<AccessToken> getTokens() {
    return tokens;
  }
}
