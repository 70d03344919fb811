/*
 * Gson model of an account as the service returns it: identity and email, name parts, PIN and
 * rating-guard settings, and its profiles, segments and subscriptions. A field stays null when the
 * JSON lacks it, so callers should check each Boolean and list before using it. Only email, first
 * name, last name, the PIN flag and the rating guard have setters; every other field is read-only
 * after parsing.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Account, as the media-service API sends and takes it.
 */
public class Account {
  @SerializedName("id")
  private String id = null;

  @SerializedName("email")
  private String email = null;

  /**
   * A boxed Boolean, so null (no value in the JSON) is kept apart from false.
   */
  @SerializedName("emailConfirmed")
  private Boolean emailConfirmed = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("externalId")
  private String externalId = null;

  @SerializedName("pinEnabled")
  private Boolean pinEnabled = null;

  @SerializedName("minRatingPlaybackGuard")
  private String minRatingPlaybackGuard = null;

  @SerializedName("primaryProfileId")
  private String primaryProfileId = null;

  /**
   * Gson builds this list itself. A missing array leaves the field null rather than empty, and the
   * same holds for segments and subscriptions.
   */
  @SerializedName("profiles")
  private List<ProfileSummary> profiles = null;

  @SerializedName("segments")
  private List<String> segments = null;

  @SerializedName("subscriptionCode")
  private String subscriptionCode = null;

  @SerializedName("subscriptions")
  private List<Subscription> subscriptions = null;

  public Account() {
    super();
  }

  public String getId() {
    return id;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public Boolean getEmailConfirmed() {
    return emailConfirmed;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getExternalId() {
    return externalId;
  }

  public Boolean getPinEnabled() {
    return pinEnabled;
  }

  public void setPinEnabled(Boolean pinEnabled) {
    this.pinEnabled = pinEnabled;
  }

  public String getMinRatingPlaybackGuard() {
    return minRatingPlaybackGuard;
  }

  public void setMinRatingPlaybackGuard(String minRatingPlaybackGuard) {
    this.minRatingPlaybackGuard = minRatingPlaybackGuard;
  }

  public String getPrimaryProfileId() {
    return primaryProfileId;
  }

  public List<ProfileSummary> getProfiles() {
    return profiles;
  }

  public List<String> getSegments() {
    return segments;
  }

  public String getSubscriptionCode() {
    return subscriptionCode;
  }

  public List<Subscription> getSubscriptions() {
    return subscriptions;
  }
}
