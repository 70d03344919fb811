/*
 * Builds the body of a sign-up request, account details, profile settings and an auth token with
 * its provider, where every setter stores its argument as given and returns this so a whole
 * request can be built in one chained expression for Gson to serialize.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignUpRequest, as the media-service API sends and takes it.
 */
public class SignUpRequest {
  @SerializedName("authProvider")
  private String authProvider = null;

  /**
   * A plain string here, unlike the LocalDate birthdays of the profile classes, so its format is
   * whatever the caller passes.
   */
  @SerializedName("birthday")
  private String birthday = null;

  @SerializedName("cpf")
  private String cpf = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("profileName")
  private String profileName = null;

  /**
   * Boxed, so it stays null until set, distinct from zero; marketingEnabled below works the same
   * way with false.
   */
  @SerializedName("profilePicture")
  private Integer profilePicture = null;

  @SerializedName("marketingEnabled")
  private Boolean marketingEnabled = null;

  @SerializedName("authToken")
  private String authToken = null;

  public SignUpRequest() {
    super();
  }

  public SignUpRequest authProvider(String authProvider) {
    this.authProvider = authProvider;
    return this;
  }

  public SignUpRequest birthday(String birthday) {
    this.birthday = birthday;
    return this;
  }

  public SignUpRequest cpf(String cpf) {
    this.cpf = cpf;
    return this;
  }

  public SignUpRequest email(String email) {
    this.email = email;
    return this;
  }

  public SignUpRequest name(String name) {
    this.name = name;
    return this;
  }

  public SignUpRequest profileName(String profileName) {
    this.profileName = profileName;
    return this;
  }

  public SignUpRequest profilePicture(Integer profilePicture) {
    this.profilePicture = profilePicture;
    return this;
  }

  public SignUpRequest marketingEnabled(Boolean marketingEnabled) {
    this.marketingEnabled = marketingEnabled;
    return this;
  }

  public SignUpRequest authToken(String authToken) {
    this.authToken = authToken;
    return this;
  }
}
