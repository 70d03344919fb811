/*
 * Builds a sign-in request body from an auth token and an auth provider name, each set by a
 * chained call, with the provider kept as a free string rather than an enum so no value is
 * checked.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignInTokenRequest, as the media-service API sends and takes it.
 */
public class SignInTokenRequest {
  @SerializedName("authToken")
  private String authToken = null;

  @SerializedName("authProvider")
  private String authProvider = null;

  public SignInTokenRequest() {
    super();
  }

  public SignInTokenRequest authToken(String authToken) {
    this.authToken = authToken;
    return this;
  }

  public SignInTokenRequest authProvider(String authProvider) {
    this.authProvider = authProvider;
    return this;
  }
}
