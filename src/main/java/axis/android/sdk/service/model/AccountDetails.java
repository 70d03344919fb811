/*
 * Gson model of the account details the service returns: name, email, cpf and the marketing flag,
 * all read-only here. AccountDetailsUpdateRequest sends the same four fields the other way.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * AccountDetails, as the media-service API sends and takes it.
 */
public class AccountDetails {
  @SerializedName("name")
  private String name = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("cpf")
  private String cpf = null;

  @SerializedName("marketingEnabled")
  private Boolean marketingEnabled = null;

  public AccountDetails() {
    super();
  }

  public String getName() {
    return name;
  }

  public String getEmail() {
    return email;
  }

  public String getCpf() {
    return cpf;
  }

  public Boolean getMarketingEnabled() {
    return marketingEnabled;
  }
}
