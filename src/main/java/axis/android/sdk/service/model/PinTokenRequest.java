/*
 * Builds the body of a PIN token request, a pin string and a single scope, set through chained
 * calls such as new PinTokenRequest().pin(pin).scope(ScopeEnum.PLAYBACK) and turned into JSON by
 * Gson.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * PinTokenRequest, as the media-service API sends and takes it.
 */
public class PinTokenRequest {
  /**
   * Gson writes each scope as its SerializedName text; this set includes Playback, unlike
   * ProfileTokenRequest.ScopesEnum, and the two enums cannot be swapped for each other.
   */
  public enum ScopeEnum {
    @SerializedName("Catalog")
    CATALOG("Catalog"),

    @SerializedName("Settings")
    SETTINGS("Settings"),

    @SerializedName("Playback")
    PLAYBACK("Playback");

    private String value;

    ScopeEnum(String value) {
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

  @SerializedName("pin")
  private String pin = null;

  @SerializedName("scope")
  private ScopeEnum scope = null;

  public PinTokenRequest() {
    super();
  }

  public PinTokenRequest pin(String pin) {
    this.pin = pin;
    return this;
  }

  public PinTokenRequest scope(ScopeEnum scope) {
    this.scope = scope;
    return this;
  }
}
