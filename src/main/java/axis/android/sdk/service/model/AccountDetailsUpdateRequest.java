/*
 * Request body for updating account details, built by chaining the four setters, each of which
 * returns this. Gson writes the fields under their SerializedName keys; a field never set stays
 * null, and by default Gson leaves null fields out of the JSON.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * AccountDetailsUpdateRequest, as the media-service API sends and takes it.
 */
public class AccountDetailsUpdateRequest {
  @SerializedName("cpf")
  private String cpf = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("marketingEnabled")
  private Boolean marketingEnabled = null;

  public AccountDetailsUpdateRequest() {
    super();
  }

  public AccountDetailsUpdateRequest cpf(String cpf) {
    this.cpf = cpf;
    return this;
  }

  public AccountDetailsUpdateRequest email(String email) {
    this.email = email;
    return this;
  }

  public AccountDetailsUpdateRequest name(String name) {
    this.name = name;
    return this;
  }

  public AccountDetailsUpdateRequest marketingEnabled(Boolean marketingEnabled) {
    this.marketingEnabled = marketingEnabled;
    return this;
  }
}
