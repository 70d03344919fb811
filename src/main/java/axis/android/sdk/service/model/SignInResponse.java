/*
 * Holds the result of a sign-in as Gson reads it, a status and a list of access tokens, both
 * read-only.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SignInResponse, as the media-service API sends and takes it.
 */
public class SignInResponse {
  /**
   * Only Successful and Created are known; any other status string reads as null with Gson's enum
   * handling, so callers checking getStatus must allow for null.
   */
  public enum StatusEnum {
    @SerializedName("Successful")
    SUCCESSFUL("Successful"),

    @SerializedName("Created")
    CREATED("Created");

    private String value;

    StatusEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("status")
  private StatusEnum status = null;

  @SerializedName("tokens")
  private List<AccessToken> tokens = null;

  public SignInResponse() {
    super();
  }

  public StatusEnum getStatus() {
    return status;
  }

  public List<AccessToken> getTokens() {
    return tokens;
  }
}
