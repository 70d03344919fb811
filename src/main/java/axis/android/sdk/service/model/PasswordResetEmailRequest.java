package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * PasswordResetEmailRequest, as the media-service API sends and takes it.
 */
public class PasswordResetEmailRequest {
  @SerializedName("email")
  private String email = null;

  public PasswordResetEmailRequest() {
    super();
  }

  public PasswordResetEmailRequest email(String email) {
    this.email = email;
    return this;
  }
}
