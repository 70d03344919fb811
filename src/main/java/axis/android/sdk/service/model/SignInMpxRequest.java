/*
 * Builds a sign-in request body from a username and password, set through chained calls and turned
 * into JSON by Gson; nothing is checked or trimmed here.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignInMpxRequest, as the media-service API sends and takes it.
 */
public class SignInMpxRequest {
  @SerializedName("username")
  private String username = null;

  @SerializedName("password")
  private String password = null;

  public SignInMpxRequest() {
    super();
  }

  public SignInMpxRequest username(String username) {
    this.username = username;
    return this;
  }

  public SignInMpxRequest password(String password) {
    this.password = password;
    return this;
  }
}
