package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * PasswordResetRequest, as the media-service API sends and takes it.
 */
public class PasswordResetRequest {
  @SerializedName("password")
  private String password = null;

  public PasswordResetRequest() {
    super();
  }

  public PasswordResetRequest password(String password) {
    this.password = password;
    return this;
  }
}
