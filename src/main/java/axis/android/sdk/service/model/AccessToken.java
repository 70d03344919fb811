/*
 * Gson model of a token: its string value, whether it belongs to the account or to a profile, and
 * whether it can be refreshed. Every field stays null until Gson fills it.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * AccessToken, as the media-service API sends and takes it.
 */
public class AccessToken {
  public enum TypeEnum {
    /**
     * SerializedName makes Gson read and write the JSON text UserAccount instead of the constant's
     * name.
     */
    @SerializedName("UserAccount")
    USERACCOUNT("UserAccount"),

    @SerializedName("UserProfile")
    USERPROFILE("UserProfile");

    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // Returns the JSON text, not the constant name.
      return String.valueOf(value);
    }
  }

  @SerializedName("value")
  private String value = null;

  @SerializedName("type")
  private TypeEnum type = null;

  @SerializedName("refreshable")
  private Boolean refreshable = null;

  public AccessToken() {
    super();
  }

  public String getValue() {
    return value;
  }

  public TypeEnum getType() {
    return type;
  }

  public Boolean getRefreshable() {
    return refreshable;
  }
}
