/*
 * Builds the body of a profile token request, a list of scopes and a profile id, set through
 * chained calls and written to JSON by Gson.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * ProfileTokenRequest, as the media-service API sends and takes it.
 */
public class ProfileTokenRequest {
  public enum ScopesEnum {
    @SerializedName("Catalog")
    CATALOG("Catalog"),

    @SerializedName("Settings")
    SETTINGS("Settings"),

    @SerializedName("Commerce")
    COMMERCE("Commerce");

    private String value;

    ScopesEnum(String value) {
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

  @SerializedName("scopes")
  private List<ScopesEnum> scopes = null;

  @SerializedName("profileId")
  private String profileId = null;

  public ProfileTokenRequest() {
    super();
  }

  /**
   * Creates the list on first use, so a request with no scopes added keeps scopes null; duplicates
   * are kept. For example, addScopesItem(CATALOG).addScopesItem(SETTINGS) leaves [CATALOG,
   * SETTINGS], written as Catalog and Settings.
   */
  public ProfileTokenRequest addScopesItem(ScopesEnum scopesItem) {
    if (this.scopes == null) {
      this.scopes = new ArrayList<>();
    }
    this.scopes.add(scopesItem);
    return this;
  }

  public ProfileTokenRequest profileId(String profileId) {
    this.profileId = profileId;
    return this;
  }
}
