/*
 * Request body holding the old and the new password, set through chained setters that return this.
 * Gson sends them under the keys oldPassword and password and leaves out any that is null.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * AuthenaChangePasswordRequest, as the media-service API sends and takes it.
 */
public class AuthenaChangePasswordRequest {
  @SerializedName("oldPassword")
  private String oldPassword = null;

  @SerializedName("password")
  private String password = null;

  public AuthenaChangePasswordRequest() {
    super();
  }

  public AuthenaChangePasswordRequest oldPassword(String oldPassword) {
    this.oldPassword = oldPassword;
    return this;
  }

  public AuthenaChangePasswordRequest password(String password) {
    this.password = password;
    return this;
  }
}
